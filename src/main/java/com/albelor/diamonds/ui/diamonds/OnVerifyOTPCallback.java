/*
 * Receives an OTP verification's outcome, success or failure with a code and a message, along with
 * its progress state.
 */
package com.albelor.diamonds.ui.diamonds;

public interface OnVerifyOTPCallback {
    void onSuccess(String code, String message);

    void onFailed(String code, String message);

    void isProgressing(boolean isProgressing);
}
