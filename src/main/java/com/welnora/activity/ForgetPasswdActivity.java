/*
 * Resets a forgotten password with an SMS code. Tapping the get-code link checks that a mobile
 * number was typed, disables the link and requests a code of type 2. Submitting checks the mobile
 * format, a non-empty password, a matching confirmation and a non-empty code, then posts mobile,
 * newPass and code to the reset URL. Each request shows a loading dialog held in progressDialog,
 * and a dedicated handler class that receives this activity gets the reply.
 */
package com.welnora.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.welnora.R;
import com.welnora.util.ApiUrls;
import com.welnora.util.DialogHelper;
import com.welnora.util.HttpHelper;
import com.welnora.util.LogHelper;
import com.welnora.util.Validator;
import com.welnora.view.LoadingDialog;

public class ForgetPasswdActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	private ImageView backButton;
	private TextView titleView;
	private EditText mobileField;
	private EditText newPassField;
	private EditText confirmField;
	private EditText codeField;
	TextView getCodeView;
	private Button submitButton;
	/**
	 * Built in onCreate with a 60 000 ms span and 1 000 ms ticks; package-visible, and not started
	 * anywhere in this class.
	 */
	CodeCountDownTimer countDownTimer;
	LoadingDialog progressDialog;

	private void resetPassword(String userMobile, String newPassword,
			String identify) {
		progressDialog = DialogHelper.showLoadingDialog(this);
		RequestParams params = new RequestParams();
		params.put("mobile", userMobile);
		params.put("newPass", newPassword);
		params.put("code", identify);
		HttpHelper.request(this, ApiUrls.getResetPasswordUrl(), params,
				new ResetPasswordHandler(this));
	}

	private void requestCode(String phoneNum) {
		progressDialog = DialogHelper.showLoadingDialog(this);
		RequestParams params = new RequestParams();
		params.put("mobile", phoneNum);
		// Type 2 is sent as a number here, while verifyCode sends its action "2" as a string
		// through add.
		params.put("type", 2);
		HttpHelper.request(this, ApiUrls.getSendCodeUrl(), params,
				new SendCodeHandler(this));
	}

	/**
	 * Package-visible and final. It reads the mobile and code fields directly at call time instead
	 * of taking parameters.
	 */
	final void verifyCode() {
		progressDialog = DialogHelper.showLoadingDialog(this);
		RequestParams params = new RequestParams();
		params.add("mobile", mobileField.getText().toString());
		params.add("code", codeField.getText().toString());
		params.add("action", "2");
		HttpHelper.request(this, ApiUrls.getVerifyCodeUrl(), params,
				new VerifyCodeHandler(this));
	}

	private void setListeners() {
		backButton.setOnClickListener(this);
		// Clicks on the edit fields also reach onClick but match no case, so they fall to default.
		mobileField.setOnClickListener(this);
		newPassField.setOnClickListener(this);
		confirmField.setOnClickListener(this);
		codeField.setOnClickListener(this);
		getCodeView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);
		titleView = (TextView) findViewById(R.id.title_view);
		mobileField = (EditText) findViewById(R.id.number_edit);
		newPassField = (EditText) findViewById(R.id.new_passwd_edit);
		confirmField = (EditText) findViewById(R.id.comfirm_passwd_edit);
		codeField = (EditText) findViewById(R.id.identify_code_edit);
		getCodeView = (TextView) findViewById(R.id.get_code_text);
		submitButton = (Button) findViewById(R.id.sure_btn);
		titleView.setText(this.getString(R.string.forget_passwd));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			onBackPressed();
			break;
		case R.id.get_code_text:
			String phoneNum = mobileField.getText().toString();
			// An empty number shows a toast and returns with the link still clickable. Otherwise
			// the link is disabled before the request, and nothing in onClick enables it again.
			if (TextUtils.equals(phoneNum, "")) {
				DialogHelper.showToast(this, R.string.no_account);
				return;
			}
			getCodeView.setClickable(false);
			requestCode(phoneNum);
			break;
		case R.id.sure_btn:
			String account = mobileField.getText().toString();
			boolean isMobileNO = Validator
					.isMobileNumber(account);
			LogHelper.log("TAG", "number = " + account);
			String password = newPassField.getText().toString();
			// A new PasswordKeyListener is installed on the password field on every submit tap,
			// after its text has already been read.
			newPassField.setKeyListener(new PasswordKeyListener(this));
			String againP = confirmField.getText().toString();
			String et_identify = codeField.getText().toString();
			// Checks run in order, and the first failure shows its toast and returns. For example,
			// a valid number with passwords "abc" and "abd" stops at the mismatch, before the code
			// is checked.
			if (TextUtils.isEmpty(account) || !isMobileNO) {
				DialogHelper.showToast(this,
						R.string.phonenumber_cannt_empty);
				return;
			} else if (TextUtils.isEmpty(password)) {
				DialogHelper.showToast(this, R.string.password_cant_empty);
				return;
			} else if (!TextUtils.equals(againP, password)) {
				DialogHelper.showToast(this, R.string.password_disconformity);
				return;
			} else if (TextUtils.isEmpty(et_identify)) {
				DialogHelper.showToast(this, R.string.identify_code_cannt_empty);
				return;
			} else
				resetPassword(account, password, et_identify);
			break;
		case R.id.visit_passwd:
			// No listener for this id is set in setListeners; the case falls through into default,
			// which only breaks.
			Intent intent = new Intent(this, ProtocolsActivity.class);
			startActivity(intent);
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_retrievepwd);
		initViews();
		countDownTimer = new CodeCountDownTimer(this, 60000, 1000);
		// The focus listener on the code field is the only non-click listener this activity
		// installs.
		codeField.setOnFocusChangeListener(new CodeFocusListener(this));
		setListeners();
	}
}
