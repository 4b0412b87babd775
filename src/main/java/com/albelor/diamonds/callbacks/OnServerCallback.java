/*
 * Result listener whose success and failure take no arguments, plus a progress flag.
 */
package com.albelor.diamonds.callbacks;

public interface OnServerCallback {
    void onSuccess();

    void onFailed();

    void isProgressing(boolean isProgressing);
}
