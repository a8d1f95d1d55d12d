/*
 * Shows the seconds left in RegisterActivity's success popup, then dismisses the popup and
 * finishes the activity.
 */
package com.welnora.activity;

import android.os.CountDownTimer;

import com.welnora.R;

class RegisterCountDownTimer extends CountDownTimer {
	
	final RegisterActivity activity;

	public RegisterCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.popupWindow.dismiss();
		activity.finish();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Seconds are truncated, e.g. 2999 ms shows 2.
		activity.popupMessage.setText(activity.getString(R.string.register_success_message, millisUntilFinished / 1000));
	}

}
