/*
 * One-method listener told through isProgressing whether work is under way.
 */
package com.albelor.diamonds.callbacks;

public interface OnProgressUpdateCallback {
    void isProgressing(boolean isProgressing);
}
