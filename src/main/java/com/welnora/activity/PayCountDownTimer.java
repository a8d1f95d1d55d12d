/*
 * Counts down on PayActivity's order button. Each tick disables the button with a countdown style
 * and the seconds left, and finishing restores the plain label, the red style and clickability.
 */
package com.welnora.activity;

import android.os.CountDownTimer;

import com.welnora.R;

class PayCountDownTimer extends CountDownTimer {
	
	final PayActivity activity;

	public PayCountDownTimer(PayActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.myOrderButton.setText("查看订单");
		activity.myOrderButton.setClickable(true);
		activity.myOrderButton.setBackgroundResource(R.drawable.back_red_btn);
		activity.myOrderButton.setTextColor(activity.getResources().getColor(R.color.light_white));
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.myOrderButton.setClickable(false);
		// Integer division truncates, so 59500 ms left shows as 59S inside the parentheses.
		activity.myOrderButton.setText("查看订单("+millisUntilFinished/1000+"S)");
		activity.myOrderButton.setBackgroundResource(R.drawable.order_btn_countdown);
		activity.myOrderButton.setTextColor(activity.getResources().getColor(R.color.text_white));
	}

}
