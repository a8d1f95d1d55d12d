/*
 * Drives a phone-verification step: an image code is entered, an SMS code is requested, and that
 * code is checked before moving on. initView reads the keyValue extra into isProofMode, takes the
 * phone number from UserInfo or an input field, and creates a VerifyCodePresenter with this
 * fragment as its VerifyPhoneView, which loads the first image code. showImageCode arms a
 * 120-second RefreshImageCodeTask that keeps reloading the image until onDestroyView removes it.
 * The identify click validates input and calls sendSmsCode; the next_step click calls checkCode
 * using the phoneNumber saved by an earlier identify click.
 */
package com.welnora.asset_center.setpasd;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welnora.R;
import com.welnora.account.UserInfo;
import com.welnora.account.UserManager;
import com.welnora.activity.ProtocolsActivity;
import com.welnora.base.BasedFragment;
import com.welnora.util.UiUtils;

import okhttp3.ResponseBody;

// 带图片验证码的手机验证页面
// 当 isProofMode 为 true 时，下一步按钮直接可用
// 当 isProofMode 为 false 时，显示 REGISTER 布局
public class VerifyphoneFragment extends BasedFragment implements TextWatcher, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, VerifyPhoneView {
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.back_btn)
    ImageView mBack;
    @Bind(R.id.login_getphone)
    TextView mGetPhone;
    @Bind(R.id.loginCB)
    CheckBox mCB;
    @Bind(R.id.next_step)
    View nextStep;
    @Bind(R.id.identifying_code)
    EditText identifying_code;
    @Bind(R.id.identify)
    TextView identify;
    @Bind(R.id.identifying_message)
    TextView identifying_message;
    @Bind(R.id.regist_protocol)
    TextView mProtocols;
    @Bind(R.id.REGISTER)
    LinearLayout mRegister;
    @Bind(R.id.image_error_message)
    View image_error;
    @Bind(R.id.image_et)
    EditText image_et;
    @Bind(R.id.image)
    ImageView imageString;
    @Bind(R.id.image_refresh)
    ImageView refresh_btn;

    /**
     * The literal string "null" here means no stored number, in which case the user types one into
     * et_phone.
     */
    private String userPhone;
    /**
     * Assigned only in the identify branch of onClick, so it stays null until an SMS code has been
     * requested.
     */
    private String phoneNumber;
    /**
     * Decides whether the next button starts enabled and which fragment navigateNext opens.
     */
    private boolean isProofMode;
    /**
     * Built for 60 seconds with a one-second interval; startCountdown starts it.
     */
    private VerifyCountDownTimer countDownTimer;
    VerifyCodePresenter presenter;
    /**
     * Created with the looper of the thread that constructs the fragment; it schedules
     * refreshRunnable.
     */
    Handler handler = new Handler();
    /**
     * A single shared instance, so removeCallbacks in showImageCode and onDestroyView finds any
     * pending post.
     */
    private Runnable refreshRunnable = new RefreshImageCodeTask(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.asset_fragment_verifyphone, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    private void initView() {
        Intent intent = activity.getIntent();
        // A missing extra defaults to true, which selects proof mode.
        isProofMode = intent.getBooleanExtra("keyValue", true);
        countDownTimer = new VerifyCountDownTimer(this, 60 * 1000, 1000);
        mTitle.setText(getString(R.string.verify_phone));
        mBack.setOnClickListener(this);
        mCB.setOnCheckedChangeListener(this);
        nextStep.setOnClickListener(this);
        identifying_code.addTextChangedListener(this);
        identifying_code.setOnClickListener(this);
        identify.setOnClickListener(this);
        refresh_btn.setOnClickListener(this);
        mProtocols.setOnClickListener(this);
        // In proof mode the next button starts enabled; otherwise the REGISTER row is shown and
        // the button waits for the checkbox.
        if (isProofMode) {
            nextStep.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_button));
            nextStep.setEnabled(true);
        } else {
            mRegister.setVisibility(View.VISIBLE);
        }
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // With no UserInfo neither phone view is made visible and userPhone stays null, so the
        // identify click returns early.
        if (userInfo != null) {
            userPhone = userInfo.mobile;
            if (userPhone.equals("null")) {
                // 获取不到手机号码
                et_phone.setVisibility(View.VISIBLE);
            } else {
                // 使用已经存在的手机号
                mGetPhone.setVisibility(View.VISIBLE);
                mGetPhone.setText(userPhone);
            }
        }
        presenter = new VerifyCodePresenter(activity, VerifyphoneFragment.this);
        // The first image code is requested as soon as the view is built.
        presenter.loadImageCode();

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Registered only on identifying_code; a pasted 1234567 becomes 123456, and the clear and
        // append fire this watcher again, but the shortened text passes.
        if (s.length() > 6) {
            UiUtils.showMessage(activity, "验证码超出6位", false);
            String str = s.subSequence(0, 6).toString();
            s.clear();
            s.append(str);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the periodic image refresh so it cannot run after the view is gone.
        handler.removeCallbacks(refreshRunnable);
    }

    @Override
    public void startCountdown() {
        countDownTimer.start();
    }

    @Override
    public void showImageCode(ResponseBody entity) {
        // Cancels any pending refresh before rescheduling, so at most one refresh stays queued
        // however often images arrive.
        handler.removeCallbacks(refreshRunnable);
        // Decodes the whole body on this thread; a body that is not an image yields a null bitmap,
        // which clears the ImageView.
        Bitmap bitmap = BitmapFactory.decodeStream(entity.byteStream());
        imageString.setImageBitmap(bitmap);
        // Only reschedules while the fragment has a view, so a response that lands after
        // onDestroyView does not restart the cycle.
        if (getView() != null) {
            handler.postDelayed(refreshRunnable, 120 * 1000);
        }
    }

    @Override
    public void showOperationError() {
        UiUtils.showMessage(activity, "操作失败", false);
    }

    @Override
    public void enableIdentify() {
        // Restores the identify view that the identify click made unclickable before sending.
        identify.setClickable(true);
    }

    @Override
    public void showCodeError() {
        identifying_message.setVisibility(View.VISIBLE);
        identifying_message.setText("验证码错误");
    }

    @Override
    public void navigateNext() {
        if (isProofMode) {
            // Proof mode moves on to ProofIdentityFragment. Otherwise SecuritySettingsFragment is
            // placed in the same container and put on the back stack.
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_content, new ProofIdentityFragment(), null)
                    .commit();
        } else {
            // Adding to the back stack lets back return here; the proof-mode branch omits it, so
            // back does not return here from ProofIdentityFragment.
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_content, new SecuritySettingsFragment(), null)
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The checkbox gates the next button in both modes; unchecking disables it even when proof
        // mode enabled it at start.
        if (isChecked) {
            nextStep.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_button));
            nextStep.setEnabled(true);
        } else {
            nextStep.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_button_default));
            nextStep.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_refresh:
                // 刷新图片验证码
                if (presenter != null) {
                    presenter.loadImageCode();
                }
                break;
            case R.id.back_btn:
                // 返回
                activity.onBackPressed();
                break;
            case R.id.regist_protocol:
                // 跳转到用户协议页面
                Intent param = new Intent(activity, ProtocolsActivity.class);
                startActivity(param);
                break;
            case R.id.identifying_code:
                // 点击输入框后关闭错误提示
                identifying_message.setVisibility(View.GONE);
                break;
            case R.id.identify:
                // 发送验证码
                if ("null".equals(userPhone)) {
                    phoneNumber = et_phone.getText().toString();
                } else {
                    phoneNumber = userPhone;
                }
                // Returns without any message when no usable number exists.
                if (TextUtils.isEmpty(phoneNumber) || TextUtils.equals(phoneNumber, "null")) {
                    return;
                }
                // The image code must be exactly four characters; for example, "abc" shows
                // image_error and sends nothing.
                if (TextUtils.isEmpty(image_et.getText()) || image_et.getText().toString().length() != 4) {
                    image_error.setVisibility(View.VISIBLE);
                    break;
                }
                // Stays unclickable until enableIdentify restores it.
                identify.setClickable(false);
                // 调用接口获取验证码
                presenter.sendSmsCode(phoneNumber, 3, image_et.getText().toString());
                break;
            case R.id.next_step:
                String code = identifying_code.getText().toString();
                // Only emptiness of the image code is checked here, not its length.
                if (TextUtils.isEmpty(image_et.getText())) {
                    image_error.setVisibility(View.VISIBLE);
                    break;
                }
                if (TextUtils.isEmpty(code)) {
                    identifying_message.setVisibility(View.VISIBLE);
                    identifying_message.setText("未填写验证码");
                    break;
                }
                // Uses phoneNumber from the last identify click; the 3 sent as an int to
                // sendSmsCode is passed here as a string.
                presenter.checkCode(phoneNumber, code, "3");
                break;
            case R.id.REGISTER:
                param = new Intent(activity, ProtocolsActivity.class);
                param.putExtra("state", 2);
                startActivity(param);
                break;
            default:
                break;
        }
    }

    /**
     * The single refreshRunnable instance; it holds the fragment explicitly so it can reach
     * presenter and handler.
     */
    static class RefreshImageCodeTask implements Runnable {

        final VerifyphoneFragment fragment;

        RefreshImageCodeTask(final VerifyphoneFragment fragment) {
            this.fragment = fragment;
        }

        // 定时刷新图片验证码
        @Override
        public void run() {
            // Reads presenter at run time; initView assigns it before the first image arrives and
            // this task is first posted.
            this.fragment.presenter.loadImageCode();
            // Reposting itself makes the refresh repeat until onDestroyView removes it from the
            // handler.
            this.fragment.handler.postDelayed(this, 120 * 1000);
        }
    }
}
