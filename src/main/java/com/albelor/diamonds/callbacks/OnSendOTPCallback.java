/*
 * Like OnResponseCallback, except success also receives an id string.
 */
package com.albelor.diamonds.callbacks;

public interface OnSendOTPCallback {
    void onSuccess(String code, String message, String id);

    void onFailed(String code, String message);

    void isProgressing(boolean isProgressing);
}
