/*
 * Runs the SMS resend countdown on tv_identify. Each tick keeps the button unclickable, shows the
 * countdown prefix followed by the whole seconds left and an "S", and grays it out. onFinish
 * restores the fetch-code text, clickability, background and white text. With 45000 ms left the
 * label reads the prefix then "45S".
 */
package com.welnora.resetpasd;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

import com.welnora.R;

@SuppressLint("ResourceAsColor")
class ResendCodeTimer extends CountDownTimer {

    public ResendCodeTimer(ForgetPasswdActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    final ForgetPasswdActivity activity;

    @Override
    public void onTick(long millisUntilFinished) {
        // Disabling on every tick overrides enableIdentifyButton, which the presenter calls just
        // before this timer starts.
        activity.tv_identify.setClickable(false);
        activity.tv_identify.setText(activity.getString(R.string.re_countdown) + millisUntilFinished/1000 +"S");
        activity.tv_identify.setBackgroundResource(R.drawable.ic_shape_forget_button);
        activity.tv_identify.setTextColor(activity.getResources().getColor(R.color.main_tone_gray));

    }

    @Override
    public void onFinish() {
        activity.tv_identify.setText(R.string.re_fetch_code);
        activity.tv_identify.setClickable(true);
        activity.tv_identify.setBackgroundResource(R.color.ic_shape_timer_color);
        activity.tv_identify.setTextColor(activity.getResources().getColor(R.color.white));

    }
}
