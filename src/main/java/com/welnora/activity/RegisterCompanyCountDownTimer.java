/*
 * Counts down inside RegisterCompanyActivity's registration-success popup, then dismisses the
 * popup and opens HomeActivity.
 */
package com.welnora.activity;

import android.content.Intent;
import android.os.CountDownTimer;

import com.welnora.R;
import com.welnora.home.HomeActivity;

class RegisterCompanyCountDownTimer extends CountDownTimer {
	
	final RegisterCompanyActivity activity;

	public RegisterCompanyCountDownTimer(RegisterCompanyActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
			activity.popupWindow.dismiss();
		
		
			Intent registerSuccessIntent = new Intent(activity, HomeActivity.class);
			activity.startActivity(registerSuccessIntent);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// The seconds left fill the placeholder in register_success_message, truncated so 4999 ms
		// gives 4.
		activity.popupTitle.setText(activity.getString(R.string.register_success_message, millisUntilFinished / 1000));
	}

}
