/*
 * Lets the user enter a six-digit pay password twice and saves it together with the security
 * question data received as arguments. onCreateView binds the layout and calls initView, which
 * wires the listeners and reads those arguments. When asset is false, initView switches to
 * change-password wording and hides the agreement row. The confirm button validates both inputs
 * and calls the presenter. The presenter answers through the SavePasswordCallback methods, and on
 * success a countdown timer and a full-screen success popup are started.
 */
package com.welnora.asset_center.setpasd;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welnora.R;
import com.welnora.account.UserInfo;
import com.welnora.account.UserManager;
import com.welnora.activity.ProtocolsActivity;
import com.welnora.base.BasedFragment;
import com.welnora.util.UiUtils;
import com.welnora.view.PasswordInputView;

/**
 * @describe 设置支付密码
 */
public class SetPasswordFragment extends BasedFragment implements View.OnClickListener, View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener, SavePasswordCallback {
    @Bind(R.id.error_message)
    TextView error_message;
    @Bind(R.id.pad_not_same)
    TextView pad_not_same;
    @Bind(R.id.pas_sure)
    TextView ensure;
    @Bind(R.id.passwordInputView1)
    PasswordInputView pass2;
    @Bind(R.id.passwordInputView)
    PasswordInputView pass1;
    @Bind(R.id.pay_password)
    TextView pay_password;
    @Bind(R.id.cb_agree)
    CheckBox mCB;
    @Bind(R.id.iv_back)
    ImageView mBack;
    @Bind(R.id.page_title)
    TextView mTitle;
    @Bind(R.id.ll_register)
    LinearLayout mRegister;
    /**
     * Security question data taken from the arguments and sent unchanged with the password.
     */
    private String remindId,answer,prompt;
    /**
     * countdown_tv view of the success popup; assigned in showSuccessPopup and visible within the
     * package.
     */
    TextView successText;
    private PayPasswordPresenter passwordSetPresenter;
    PopupWindow successPopup;
    private UserInfo accountInfo;
    /**
     * Stays false when there are no arguments or no asset key; false switches the screen to
     * change-password wording.
     */
    private boolean isAsset;
    /**
     * 对按钮等设置点击事件.
     */
    private void initView() {
        // accountInfo is read once here; the confirm handler needs its customerId and skips saving
        // when it is null.
        passwordSetPresenter=new PayPasswordPresenter(activity,this);
        accountInfo = UserManager.getInstance().getUserInfo();

        mBack.setOnClickListener(this);
        mTitle.setText(getString(R.string.set_new_password));
        ensure.setOnClickListener(this);
        mCB.setOnCheckedChangeListener(this);
        pass1.setOnFocusChangeListener(this);
        pass2.setOnFocusChangeListener(this);
        pass1.setOnClickListener(this);
        pass2.setOnClickListener(this);
        mRegister.setOnClickListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
          remindId = bundle.getString("remindId");
          answer=bundle.getString("answer");
          prompt=bundle.getString("prompt");
            isAsset = bundle.getBoolean("asset", false);
        }
        // Non-asset mode hides the agreement row and overwrites the title set above.
        if(!isAsset){
            mRegister.setVisibility(View.GONE);
            pay_password.setText("新支付密码:");
            mTitle.setText("3.设置新密码");
        }

    }

    /**
     * 保存成功后显示提示框
     * show the savePassword Successful popupwindow
     */
    private void showSuccessPopup() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.successsetpassword, null);
        Display display = activity.getWindowManager().getDefaultDisplay();
        successText = (TextView)contentView.findViewById(R.id.countdown_tv);
        TextView tv = (TextView) contentView.findViewById(R.id.success_message);
        // Keeps the layout's own message in asset mode and swaps in the change-password message
        // otherwise.
        if(!isAsset){
            tv.setText("支付密码修改成功");
        }
        // 创建一个PopuWidow对象
        successPopup = new PopupWindow(contentView,
                display.getWidth(), display.getHeight());
        // 显示PopupWindow
        successPopup.showAtLocation(getView(), Gravity.CENTER, 100, 100);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_setpass2, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onSaveFailed() {
        UiUtils.showMessage(activity,"操作失败",false);
    }

    @Override
    public void onSaveSucceeded() {
        // The host activity's result is set to 101 before the timer starts and the popup appears.
        // The timer receives this fragment, a 3000 ms total and 1000 ms steps.
        activity.setResult(101);
        PasswordCountDownTimer countDownTimer = new PasswordCountDownTimer(this, 3000L, 1000L);
        countDownTimer.start();
        showSuccessPopup();
    }

    @Override
    public void onSaveError() {
        UiUtils.showMessage(activity, R.string.error_html, false);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checked enables the confirm button with the registereda background; unchecked disables
        // it with the register background.
        if (b) {
            ensure.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.registereda));
            ensure.setEnabled(true);
        } else {
            ensure.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.register));
            ensure.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_back:
               activity.onBackPressed();
               break;
            case R.id.ll_register:
                Intent intent = new Intent(activity, ProtocolsActivity.class);
                intent.putExtra("state", 2);
                startActivity(intent);
                break;
            // Tapping a password field clears that field's error, the same as gaining focus does
            // in onFocusChange.
            case R.id.passwordInputView:
                error_message.setVisibility(View.GONE);
                break;
            case R.id.passwordInputView1:
                pad_not_same.setVisibility(View.GONE);
                break;
            case R.id.pas_sure:
                // All checks run before deciding. For example, pass1 123 shows the length error
                // under the first field, while pass1 123456 with pass2 123457 shows the mismatch
                // under the second. Two equal six-digit inputs reach the save call.
                boolean isInputErr = false;
                if (pass1.getText().toString().length() == 0 || pass1.getText().toString().length() < 6) {
                    error_message.setVisibility(View.VISIBLE);
                    error_message.setText("请输入6位数字");
                    isInputErr = true;
                }
                if (pass2.getText().toString().length() == 0 || pass2.getText().toString().length() < 6) {
                    pad_not_same.setVisibility(View.VISIBLE);
                    pad_not_same.setText("请输入6位数字");
                    isInputErr = true;
                }
                // The mismatch message is set only when both are exactly six characters, so a
                // length error on pass2 is never replaced by it.
                if(pass1.getText().toString().length()==6 && pass2.getText().toString().length()==6){
                if (!TextUtils.equals(pass1.getText().toString(), pass2.getText().toString())) {
                    pad_not_same.setVisibility(View.VISIBLE);
                    pad_not_same.setText("两次密码不一致");
                    isInputErr = true;
                }}

                // Inputs longer than six characters raise no flag above, so for them saving
                // depends only on the two texts being equal.
                if (!isInputErr && TextUtils.equals(pass1.getText().toString(), pass2.getText().toString())) {
                    if (accountInfo != null) {
                        // The sent value is the prefix followed by Base64.DEFAULT of the
                        // default-charset bytes, which ends in a newline: 123456 is sent as aaaaa,
                        // then MTIzNDU2, then a newline.
                        String prefix = "aaaaa";
                        String password = prefix + Base64.encodeToString(pass1.getText().toString().getBytes(), Base64.DEFAULT);
                        // The presenter reports the outcome through onSaveSucceeded, onSaveFailed
                        // or onSaveError.
                        passwordSetPresenter.savePayPassword(accountInfo.customerId,remindId,answer,prompt,password);
                    } else {
                        // Without user info nothing is saved; the second field's hint is shown
                        // with whatever text it last held.
                        pad_not_same.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Both password fields use this listener; gaining focus hides the error tied to that
        // field, and losing focus leaves it as is.
        switch (view.getId()) {
            case R.id.passwordInputView:
                if (b) {
                    error_message.setVisibility(View.GONE);
                }
                break;
            case R.id.passwordInputView1:
                if (b) {
                    pad_not_same.setVisibility(View.GONE);
                }
                break;
        }
    }
}
