/*
 * Counts down on a SetPasswordFragment's success popup, rewriting the popup text on each tick,
 * then dismisses the popup and finishes the host activity when time runs out.
 */
package com.welnora.asset_center.setpasd;

import android.os.CountDownTimer;

import com.welnora.R;

class PasswordCountDownTimer extends CountDownTimer {

    final SetPasswordFragment owner;

    public PasswordCountDownTimer(final SetPasswordFragment fragment, final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        owner = fragment;
    }

    // 计时结束，关闭当前页
    @Override
    public void onFinish() {
        owner.successPopup.dismiss();
        owner.activity.finish();
    }

    @Override
    public void onTick(long millisUnitFinished) {
        // The seconds shown come from integer division, so 4999 ms left shows as 4.
        owner.successText.setText(owner.getString(R.string.auto_close_after,
                millisUnitFinished / 1000));
    }
}
