/*
 * Runs the forgot-password screen: the user enters or reuses a phone number, fills in a graphic
 * code, requests an SMS code, types a new password twice and submits. onCreate binds the views,
 * builds a ForgetPasswdPresenter, reads the launch state and wires the listeners. Every click goes
 * through onClick, which validates input and hands network work to the presenter. The presenter
 * answers through the ForgetPasswdView callbacks, which show the image, start ResendCodeTimer or
 * open the success popup that PopupCloseTimer closes. A Handler re-requests the graphic code every
 * two minutes until onDestroy.
 */
package com.welnora.resetpasd;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welnora.R;
import com.welnora.activity.ProtocolsActivity;
import com.welnora.base.BaseFragmentActivity;
import com.welnora.account.UserInfo;
import com.welnora.account.UserManager;
import com.welnora.util.UiUtils;
import com.welnora.util.Validator;

import okhttp3.ResponseBody;

public class ForgetPasswdActivity extends BaseFragmentActivity implements View.OnClickListener, ForgetPasswdView {

    @Bind(R.id.iv_back)
    ImageView mBack;
    @Bind(R.id.page_title)
    TextView mTitle;
    @Bind(R.id.et_phone)
    EditText met_phone;
    @Bind(R.id.et_password)
    EditText met_password;
    @Bind(R.id.et_repassword)
    EditText met_repassword;
    @Bind(R.id.et_identify)
    EditText met_identify;
    @Bind(R.id.btn_register)
    Button mbtn_register;
    @Bind(R.id.tv_identify)
    TextView tv_identify;
    @Bind(R.id.account_phone)
    TextView account_phone;
    PopupWindow popupWindow;
    //1 手动输入手机号，2 使用已登录账号的手机号
    int state;
    private String phone;
    /**
     * The logged-in user's mobile number; it stays null without user info, so state 2 then leaves
     * phone null and onClick reports a missing phone number.
     */
    private String savedPhone;
    private String password;
    private String identifyCode;
    @Bind(R.id.et_image)
    EditText image_et;
    @Bind(R.id.image_tv)
    ImageView imageString;
    @Bind(R.id.refresh_btn)
    ImageView refresh_btn;
    private ResendCodeTimer resendTimer;
    ForgetPasswdPresenter presenter;
    Handler handler = new Handler();
    private boolean destroyed;
    /**
     * Each run asks for a new graphic code and re-posts itself 120000 ms (two minutes) later, so
     * the cycle continues even when a request fails. onImageLoaded and onDestroy remove pending
     * posts of it.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            //定时刷新图形验证码
            presenter.refreshImageCode();
            handler.postDelayed(this,120000);
        }
    };

    /**
     * Set by showPopup and written by PopupCloseTimer on every tick; it is null until the first
     * successful reset.
     */
    TextView tipText;

    /** 绑定监听器 */
    private void bindListeners() {
        met_identify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the SMS code at six characters: typing or pasting "1234567" shows a warning
                // and leaves "123456". Rewriting s fires afterTextChanged again, but the length is
                // then 6, so it stops there.
                if(s.length() >6) {
                    UiUtils.showMessage(ForgetPasswdActivity.this, "验证码超出6位", false);
                    CharSequence newCharSequence = s.subSequence(0,6);
                    String newString = newCharSequence.toString();
                    s.clear();
                    s.append(newString);
                }
            }
        });
        //限制输入格式
        met_password.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                // Only digits and lowercase letters are accepted from key input, so uppercase
                // letters and spaces cannot be typed into this field; met_repassword gets no such
                // filter.
                return "1234567890qwertyuioplkjhgfdsazxcvbnm".toCharArray();
            }

            @Override
            public int getInputType() {
                // The password input type; the transformation set below hides what is typed.
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;   //密码的显示
            }
        });
        met_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mBack.setOnClickListener(this);
        // The three edit fields share the click handler, but onClick has no case for them, so a
        // click there only re-reads the fields and pushes them to the presenter.
        met_password.setOnClickListener(this);
        met_repassword.setOnClickListener(this);
        met_identify.setOnClickListener(this);
        tv_identify.setOnClickListener(this);
        mbtn_register.setOnClickListener(this);
        refresh_btn.setOnClickListener(this);
        // Loads the first graphic code; presenter must already exist, which onCreate ensures by
        // building it before this method runs.
        presenter.refreshImageCode();
    }

    private void initData() {

        mTitle.setText(getString(R.string.re_forget_pwd));

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        //获取启动我的状态
        state = getIntent().getIntExtra("state", 1);
        if (userInfo != null) {
            savedPhone = userInfo.mobile;
            if (state == 1) {
                met_phone.setVisibility(View.VISIBLE);
                account_phone.setVisibility(View.GONE);
            }else if (state == 2) {
                account_phone.setVisibility(View.VISIBLE);
                met_phone.setVisibility(View.GONE);
                account_phone.setText(savedPhone);
            }
        }

        resendTimer = new ResendCodeTimer(this,60000L,1000L);

    }

    //重置密码成功的弹框界面
    private void showPopup() {
        View root = LayoutInflater.from(this).inflate(R.layout.view_popup, null);
        Display display = getWindowManager().getDefaultDisplay();
        tipText = (TextView) root.findViewById(R.id.tv_popup_lost);
        popupWindow = new PopupWindow(root, display.getWidth() , display.getHeight());
        // The popup is sized to the whole display; mbtn_register only supplies the window, and the
        // popup is centered with a 100 px offset in each direction.
        popupWindow.showAtLocation(mbtn_register, Gravity.CENTER, 100, 100);
    }

    @Override
    public void onRequestFailed() {
        UiUtils.showMessage(this,"修改失败", false);
    }

    @Override
    public void onImageLoaded(ResponseBody bodyStream) {
        // Drops any pending refresh before scheduling a new one two minutes out, so a manual
        // refresh restarts the timer instead of adding a second cycle. The destroyed check stops a
        // response that arrives after onDestroy from scheduling again.
        handler.removeCallbacks(refreshRunnable);
        Bitmap bm = BitmapFactory.decodeStream(bodyStream.byteStream());
        imageString.setImageBitmap(bm);
        if (!destroyed) {
            handler.postDelayed(refreshRunnable,120000);
        }

    }

    @Override
    public void enableIdentifyButton() {
        //短信验证码按钮状态还原
        tv_identify.setClickable(true);
    }

    @Override
    public void startResendCountdown() {
        // ResendCodeTimer's ticks make tv_identify unclickable again right after the presenter
        // re-enabled it.
        resendTimer.start();
    }

    @Override
    public void onIdentifyCodeError() {
        UiUtils.showMessage(this,"短信验证码错误，请重新填写", false);
    }

    @Override
    public void onPasswordResetSuccess() {
        // Starting the timer only queues its first tick, so showPopup assigns tipText and
        // popupWindow before PopupCloseTimer reads them.
        new PopupCloseTimer(this,3000,1000).start();
        showPopup();
    }

    //实现View.OnClickListener接口，并实现它的onClick（）方法
    @Override
    public void onClick(View v) {

        // Every click first snapshots the fields and copies the password and SMS code into the
        // presenter. A later successful SMS check therefore resets the password with the values
        // read at this click.
        password = met_password.getText().toString();
        identifyCode = met_identify.getText().toString();
        String repassword = met_repassword.getText().toString();
        if (state == 1) {
            phone = met_phone.getText().toString();
        }else if (state == 2) {
            phone = savedPhone;
        }
        boolean validPhone = Validator.isValidPhone(phone);

        if (presenter != null) {
            presenter.updateCredentials(password,identifyCode);
        }

        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_register:

                // Every check below runs, so several messages can appear at once; the request is
                // sent only when no flag is set.
                boolean smsCodeMissing = false;
                boolean passwordInvalid = false;
                boolean confirmInvalid = false;
                boolean phoneInvalid = false;
                boolean imageCodeMissing = false;
                if (TextUtils.isEmpty(identifyCode)) {
                    UiUtils.showMessage(this, "请填写短信验证码", false);
                    smsCodeMissing = true;
                }
                if (password.length() <6 || repassword.length() > 20) {
                    UiUtils.showMessage(this,"登陆密码长度在6-20个字符之间", false);
                    passwordInvalid = true;
                } else if (password.contains(" ")) {
                    UiUtils.showMessage(this,"登陆密码不能含有“空格”", false);
                    passwordInvalid = true;
                }

                if (TextUtils.isEmpty(password)) {
                    UiUtils.showMessage(this,"请填写登陆密码", false);
                    passwordInvalid = true;
                }
                if (!TextUtils.equals(password,repassword)) {
                    UiUtils.showMessage(this,"两次填写的登陆密码不一致", false);
                    confirmInvalid = true;
                }
                if (TextUtils.isEmpty(repassword)) {
                    UiUtils.showMessage(this,"再填写一次吧 ", false);
                    confirmInvalid = true;
                }
                if (TextUtils.isEmpty(phone)) {
                    UiUtils.showMessage(this,"请填写手机号", false);
                    phoneInvalid = true;
                }else {
                    if (!validPhone) {
                        UiUtils.showMessage(this,"格式错误，请重新填写", false);
                        phoneInvalid = true;
                    }

                }
                // Here the graphic code only has to be non-empty, and it is checked only when a
                // phone number was entered; the SMS request below requires exactly four
                // characters.
                if (!TextUtils.isEmpty(phone)) {
                    if (TextUtils.isEmpty(image_et.getText())) {
                        UiUtils.showMessage(this,"图形验证码错误，请重新填写", false);
                        imageCodeMissing = true;
                    }
                }

                if (smsCodeMissing || passwordInvalid || confirmInvalid ||phoneInvalid || imageCodeMissing) {
                    return;
                }else {
                    // The presenter verifies the SMS code with state "2" and, on success, sends
                    // the reset itself.
                    presenter.checkIdentifyCode(phone,identifyCode,"2");
                }
                break;
            case R.id.refresh_btn:
                presenter.refreshImageCode();
                break;
            case R.id.tv_identify:
                boolean isError6 = false;
                if (TextUtils.isEmpty(phone)) {
                    isError6 = true;
                    UiUtils.showMessage(this,"请填写手机号", false);

                }else {
                    if (!validPhone) {
                        isError6 = true;
                        UiUtils.showMessage(this,"格式错误，请重新填写", false);

                    }

                }
                // Requests an SMS only when the graphic code has exactly four characters and the
                // phone passed; for example "abc" shows the format message. tv_identify stays
                // disabled until the presenter calls enableIdentifyButton.
                if (!TextUtils.isEmpty(image_et.getText())) {
                    if (image_et.getText().toString().length() == 4) {
                        if (isError6 == false) {
                            presenter.requestSmsCode(phone, 2, image_et.getText().toString());
                            tv_identify.setClickable(false);
                        }
                    }else {
                        UiUtils.showMessage(this,"验证码格式不正确", false);

                    }

                }else {
                    UiUtils.showMessage(this,"验证码格式不正确", false);
                }
                break;

            case R.id.tv_protocol://打开服务与协议页面
                Intent intent = new Intent(this,ProtocolsActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        // Views are bound first because initData and bindListeners use them. password and
        // identifyCode are still null when the presenter is built; updateCredentials fills them on
        // each click.
        ButterKnife.bind(this);
        presenter = new ForgetPasswdPresenter(this,this,password,identifyCode);
        initData();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // Setting the flag before removing callbacks keeps an image response that arrives later
        // from posting refreshRunnable again.
        destroyed = true;
        handler.removeCallbacks(refreshRunnable);
        super.onDestroy();
    }
}
