/*
 * Counts down on the verification fragment's identify view. Each tick makes the view unclickable,
 * grey and labelled with the remaining whole seconds. Finishing restores the original label, the
 * clickability and the colours.
 */
package com.welnora.asset_center.setpasd;

import android.os.CountDownTimer;

import com.welnora.R;

class VerifyCountDownTimer
        extends CountDownTimer {
    final VerifyphoneFragment mPhoneFragment;

    public VerifyCountDownTimer(VerifyphoneFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mPhoneFragment = fragment;
    }

    @Override
    public void onFinish() {
        // Both callbacks skip all work while the fragment's activity field is null, because the
        // colour and string lookups go through that activity.
        if (mPhoneFragment.activity != null) {
            mPhoneFragment.identify.setText(R.string.login_verification);
            mPhoneFragment.identify.setClickable(true);
            mPhoneFragment.identify.setBackgroundResource(R.color.mall_get_code_bg);
            mPhoneFragment.identify.setTextColor(mPhoneFragment.activity.getResources().getColor(R.color.common_primary));
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mPhoneFragment.activity != null) {
            mPhoneFragment.identify.setClickable(false);
            // Integer division truncates: with 59400 ms left, the label is the login_after string
            // followed by 59S.
            mPhoneFragment.identify.setText(mPhoneFragment.activity.getString(R.string.login_after) + millisUntilFinished / 1000L + "S");
            mPhoneFragment.identify.setBackgroundResource(R.drawable.mall_get_code_bg_grey);
            mPhoneFragment.identify.setTextColor(mPhoneFragment.activity.getResources().getColor(R.color.basic_gray6));
        }
    }
}
