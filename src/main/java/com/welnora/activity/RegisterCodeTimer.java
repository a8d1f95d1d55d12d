/*
 * Drives RegisterActivity's SMS-code button during the resend wait. Each tick disables it with a
 * gray style and the remaining seconds, and finishing restores the send label, the orange
 * background and clickability.
 */
package com.welnora.activity;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

import com.welnora.R;

@SuppressLint("ResourceAsColor")
class RegisterCodeTimer extends CountDownTimer {
	
	final RegisterActivity activity;

	public RegisterCodeTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.getSmsCodeButton.setText(R.string.register_send_code_text);
		activity.getSmsCodeButton.setClickable(true);
		activity.getSmsCodeButton.setBackgroundResource(R.color.orange);
		activity.getSmsCodeButton.setTextColor(activity.getResources().getColor(R.color.text_blue));
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.getSmsCodeButton.setClickable(false);
		// Seconds are truncated, e.g. 30000 ms left appends 30S to the waiting hint, and 29999 ms
		// appends 29S.
		activity.getSmsCodeButton.setText(activity.getString(R.string.register_waiting_sms_code_hint)+millisUntilFinished/1000+"S");
		activity.getSmsCodeButton.setBackgroundResource(R.drawable.back_gray_btn);
		activity.getSmsCodeButton.setTextColor(activity.getResources().getColor(R.color.light_white));
	}

}
