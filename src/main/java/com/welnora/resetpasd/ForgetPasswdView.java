/*
 * Callbacks through which ForgetPasswdPresenter reports network results and the loaded graphic
 * code to the screen.
 */
package com.welnora.resetpasd;

import okhttp3.ResponseBody;

public interface ForgetPasswdView  {
    void onRequestFailed();
    void onImageLoaded(ResponseBody body);
    void enableIdentifyButton();
    void startResendCountdown();
    void onIdentifyCodeError();
    void onPasswordResetSuccess();
}
