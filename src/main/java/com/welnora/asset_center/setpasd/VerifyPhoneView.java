/*
 * Lists the UI actions for the phone-verification screen, each of which VerifyphoneFragment
 * implements.
 */
package com.welnora.asset_center.setpasd;

import okhttp3.ResponseBody;

public interface VerifyPhoneView {

    void startCountdown();

    void showImageCode(ResponseBody entity);

    void showOperationError();

    void enableIdentify();

    void showCodeError();

    void navigateNext();

}
