/*
 * Result listener with success and failure, each given a code and message, plus a progress flag.
 */
package com.albelor.diamonds.callbacks;

public interface OnResponseCallback {
    void onSuccess(String code, String message);

    void onFailed(String code, String message);

    void isProgressing(boolean isProgressing);
}
