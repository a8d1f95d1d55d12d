/*
 * Closes the reset-success popup after a countdown. Each tick writes the remaining whole seconds
 * into the activity's tipText; at the end the timer dismisses popupWindow and finishes the
 * activity. Integer division truncates, so 2999 ms left shows 2.
 */
package com.welnora.resetpasd;

import android.os.CountDownTimer;

import com.welnora.R;

class PopupCloseTimer extends CountDownTimer {

    final ForgetPasswdActivity activity;

    public PopupCloseTimer(ForgetPasswdActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.tipText.setText(activity.getString(R.string.view_popup_lost, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        activity.popupWindow.dismiss();
        // Any other state leaves the activity open after the popup closes.
        if (activity.state == 1) {
            activity.finish();
        }else if (activity.state == 2) {
            activity.finish();
        }
    }

}
