/*
 * Drives a sign-up screen that either registers a member account directly or collects the same
 * fields and hands them to RegisterCompanyActivity. The user solves an image captcha, fetched by
 * loadCaptcha and refreshed every two minutes through handler and captchaRefreshTask, to request
 * an SMS code. The main button then validates every field locally, checks the SMS code with the
 * server in verifySmsCode, and only on success continues into submitRegistration. Gaining focus
 * re-runs the checks for the fields before the focused one, and the agreement check box enables or
 * disables the main button.
 */
package com.welnora.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welnora.R;
import com.welnora.base.BaseFragmentActivity;
import com.welnora.module.LoginModule;
import com.welnora.module.api.ApiManager;
import com.welnora.util.UiUtils;
import com.welnora.util.Validator;
import com.welnora.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own listener: the TextWatcher methods guard the password field only, onClick
 * dispatches by view id, onFocusChange validates the fields before the focused one, and
 * onCheckedChanged follows the agreement box.
 */
public class RegisterActivity extends BaseFragmentActivity implements TextWatcher,
        View.OnClickListener, View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener {
    private ImageView backButton;
    private EditText phoneInput, passwordInput, smsCodeInput, usernameInput, confirmPasswordInput, captchaInput;
    private TextView protocolLink;
    TextView getSmsCodeButton;
    private CheckBox agreeCheckBox;
    private Button registerButton;
    /**
     * True for direct member registration, false for the mode that forwards to
     * RegisterCompanyActivity; read from the "key" extra in onCreate and consulted by initViews
     * and submitRegistration.
     */
    private boolean personalRegister;
    /**
     * Created in onCreate and started only when the server accepts an SMS-code request.
     */
    RegisterCodeTimer smsTimer;
    TextView popupMessage;
    PopupWindow popupWindow;
    /**
     * Holds the dialog shown by verifySmsCode so that the callbacks in both verifySmsCode and
     * submitRegistration can dismiss the same instance.
     */
    LoadingDialog loadingDialog;
    private ImageView captchaRefreshButton;
    ImageView captchaImage;

    /**
     * Written from the success flag of the SMS-code check in verifySmsCode and read only there.
     */
    boolean smsVerified;
    /**
     * Set in onDestroy so that a captcha response arriving afterwards does not post
     * captchaRefreshTask again.
     */
    private boolean destroyed;

    /**
     * Bound to the looper of the thread that constructs the activity; captchaRefreshTask is the
     * only runnable posted to it.
     */
    Handler handler = new Handler();
    Runnable captchaRefreshTask = new Runnable() {   //图片自动刷新的时间为2分钟
        @Override
        public void run() {
            // Reloads the captcha and reposts itself 120 000 ms later. If the load succeeds,
            // loadCaptcha removes this repost and schedules a fresh one from the response time, so
            // at most one refresh stays pending; on failure this repost keeps the cycle alive.
            loadCaptcha();
            handler.postDelayed(this, 2 * 60 * 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // 加载默认会员注册
        personalRegister = getIntent().getBooleanExtra("key", true);
        // Views are looked up before bindListeners and loadCaptcha, both of which dereference
        // them.
        initViews();
        smsTimer = new RegisterCodeTimer(this, 60 * 1000, 1000);
        bindListeners();
        // Fetches the first captcha at once; its success path also starts the two-minute refresh
        // cycle.
        loadCaptcha();
    }

    // 获取短信验证码
    private void sendSmsCode(String phoneNumber, String captchaAnswer) {
        // Reached from onClick only after the phone is non-empty and the captcha answer has
        // exactly four characters, with the button already made unclickable.
        Call<String> call = ApiManager.service2.getRegMobcode(phoneNumber, 1, captchaAnswer);
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport failure shows a message and loads a new captcha before the button
                // becomes clickable again.
                UiUtils.showMessage(RegisterActivity.this, "操作失败", false);
                loadCaptcha();
                getSmsCodeButton.setClickable(true);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Re-enabled on every response before the outcome is examined, so a rejected
                // request can be retried.
                getSmsCodeButton.setClickable(true);
                // A non-2xx HTTP status takes the same path as a transport failure: message plus a
                // new captcha.
                if (!response.raw().isSuccessful()) {
                    UiUtils.showMessage(RegisterActivity.this, "操作失败", false);
                    loadCaptcha();
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // LoginModule parses the server envelope; its successState and message drive
                    // the branches below, and any rejection also reloads the captcha.
                    LoginModule module = new LoginModule(jsonObject);
                    if (!module.successState) {
                        loadCaptcha();
                        // Two known server messages are replaced by shorter ones and any other
                        // message is shown as received; for example "用户已存在" becomes "会员名已注册".
                        if (TextUtils.equals(module.message, "手机号码已存在")) {
                            UiUtils.showMessage(RegisterActivity.this, "手机号已存在", false);
                        } else if (TextUtils.equals(module.message, "用户已存在")) {
                            UiUtils.showMessage(RegisterActivity.this, "会员名已注册", false);
                        } else {
                            UiUtils.showMessage(RegisterActivity.this, module.message, false);
                        }
                        return;
                    }

                    // The timer starts only after the server accepts the request.
                    smsTimer.start();

                } catch (JSONException e) {
                    // A body that is not valid JSON is only logged: no message is shown and no new
                    // captcha is loaded, though the button is already clickable again.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows a loading dialog, downloads a captcha image and, on success, replaces the bitmap and
     * reschedules the two-minute refresh. Called from onCreate, the refresh button,
     * captchaRefreshTask and the failure paths of sendSmsCode.
     */
    void loadCaptcha() {
        final LoadingDialog captchaDialog = UiUtils.showLoadingDialog(this);

        Call<ResponseBody> apiInfoCall = ApiManager.service2.getImageString();
        apiInfoCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // No refresh is scheduled on failure; the cycle continues only if this load came
                // from captchaRefreshTask, which has already reposted itself.
                UiUtils.showMessage(RegisterActivity.this, "获取验证码失败，请点击重新获取", false);
                // The dialog is dismissed on both paths, each time guarded by isShowing.
                if (captchaDialog.isShowing()) {
                    captchaDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (captchaDialog.isShowing()) {
                    captchaDialog.dismiss();
                }

                if (!response.raw().isSuccessful()) {
                    UiUtils.showMessage(RegisterActivity.this, "获取验证码失败，请点击重新获取", false);
                    return;
                }

                ResponseBody body = response.body();
                // A successful response without a body returns quietly, leaving the previous image
                // and any pending refresh as they were.
                if (body == null) {
                    return;
                }

                // Clears any pending refresh, including the one captchaRefreshTask just reposted,
                // so that only the refresh posted below remains.
                handler.removeCallbacks(captchaRefreshTask);

                // If the bytes cannot be decoded, decodeStream returns null and the image view is
                // cleared.
                Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                captchaImage.setImageBitmap(bitmap);

                // After onDestroy the runnable is not posted again, so a late response cannot
                // restart the cycle.
                if (!destroyed) {
                    handler.postDelayed(captchaRefreshTask, 2 * 60 * 1000);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The flag is set before the pending refresh is removed, so a captcha response still in
        // flight will not repost it.
        destroyed = true;
        handler.removeCallbacks(captchaRefreshTask);
        super.onDestroy();
    }

    /**
     * Must run after initViews. The phone, password and confirmation inputs and the check box are
     * also routed to onClick, where no case matches them, so there they fall to default.
     */
    private void bindListeners() {
        backButton.setOnClickListener(this);
        phoneInput.setOnClickListener(this);
        passwordInput.setOnClickListener(this);
        confirmPasswordInput.setOnClickListener(this);
        getSmsCodeButton.setOnClickListener(this);
        agreeCheckBox.setOnClickListener(this);
        protocolLink.setOnClickListener(this);
        registerButton.setOnClickListener(this);

        // Caps the SMS code at six characters by truncating: pasting 1234567 leaves 123456. The
        // clear and append re-enter this watcher, which then finds six characters and stops.
        smsCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 6) {
                    UiUtils.showMessage(RegisterActivity.this, "验证码超出6位", false);
                    String subSequence = s.subSequence(0, 6).toString();
                    s.clear();
                    s.append(subSequence);
                }
            }
        });
    }

    // 检验 短信验证码
    private void verifySmsCode() {
        // Kept in the field so that submitRegistration's callbacks can still reach it after this
        // method returns.
        loadingDialog = UiUtils.showLoadingDialog(this);
        // Reached only from onClick once every local check has passed.
        Call<String> call = ApiManager.service2.getRegcheck(phoneInput.getText().toString(), smsCodeInput.getText().toString(), "1");
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.showMessage(RegisterActivity.this, "验证码校验失败", false);
                UiUtils.dismissDialog(loadingDialog);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.raw().isSuccessful()) {
                    UiUtils.dismissDialog(loadingDialog);
                    UiUtils.showMessage(RegisterActivity.this, "验证码校验失败", false);
                    return;
                }

                try {
                    // The dialog is closed before the body is parsed, so a JSON error leaves no
                    // dialog behind and the company branch of submitRegistration starts with it
                    // already gone.
                    UiUtils.dismissDialog(loadingDialog);
                    JSONObject jsonObject = new JSONObject(response.body());
                    // optBoolean yields false when "success" is missing or cannot be read as a
                    // boolean, so such a body counts as a wrong code.
                    smsVerified = jsonObject.optBoolean("success");
                    if (smsVerified) {
                        submitRegistration();
                    } else {
                        UiUtils.showMessage(RegisterActivity.this, "短信验证码错误，请重新填写", false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs only after verifySmsCode sees success; in member mode it posts the registration,
     * otherwise it forwards the entered data without contacting the server.
     */
    final void submitRegistration() {
        if (personalRegister) {   // 会员注册
            Call<String> call = ApiManager.service2.getRegister(
                    phoneInput.getText().toString(), usernameInput.getText().toString(),
                    passwordInput.getText().toString(), smsCodeInput.getText().toString(), "32");

            call.enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // These dismiss calls repeat the one already made in verifySmsCode's response
                    // handler before this method ran.
                    UiUtils.dismissDialog(loadingDialog);
                    UiUtils.showMessage(RegisterActivity.this, "注册失败", false);
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (!response.raw().isSuccessful()) {
                        UiUtils.dismissDialog(loadingDialog);
                        UiUtils.showMessage(RegisterActivity.this, "注册失败", false);
                        return;
                    }

                    try {
                        UiUtils.dismissDialog(loadingDialog);
                        JSONObject jsonObject = new JSONObject(response.body());
                        LoginModule loginModule = new LoginModule(jsonObject);

                        if (!loginModule.successState) {
                            // Same message replacement as in sendSmsCode, but here no captcha is
                            // reloaded.
                            if (TextUtils.equals(loginModule.message, "手机号码已存在")) {
                                UiUtils.showMessage(RegisterActivity.this, "手机号已存在", false);
                            } else if (TextUtils.equals(loginModule.message, "用户已存在")) {
                                UiUtils.showMessage(RegisterActivity.this, "会员名已注册", false);
                            } else {
                                UiUtils.showMessage(RegisterActivity.this, loginModule.message, false);
                            }
                            return;
                        }

                        // On success a RegisterCountDownTimer is started with 3 000 and 1 000 and
                        // the success popup is shown.
                        new RegisterCountDownTimer(RegisterActivity.this, 3 * 1000, 1000).start();
                        showRegisterPopup();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else { // 注册为客户
            // Company mode skips the registration call; every field, including the verified SMS
            // code, travels as an extra, and commend_phone is always true.
            Intent intent = new Intent(RegisterActivity.this, RegisterCompanyActivity.class);
            intent.putExtra("phone", phoneInput.getText().toString());
            intent.putExtra("name", usernameInput.getText().toString());
            intent.putExtra("passwd", passwordInput.getText().toString());
            intent.putExtra("identifyData", smsCodeInput.getText().toString());
            intent.putExtra("commend_phone", true);
            startActivity(intent);
        }
    }

    /**
     * Covers the whole default display with the inflated layout and keeps its message view in
     * popupMessage.
     */
    final void showRegisterPopup() {
        View popView = LayoutInflater.from(this).inflate(R.layout.popup_register, null);
        Display display = getWindowManager().getDefaultDisplay();
        popupMessage = (TextView) popView.findViewById(R.id.popup_register_message);
        popupWindow = new PopupWindow(popView, display.getWidth(), display.getHeight());
        // With Gravity.CENTER the 100,100 offsets shift the window from the centre; registerButton
        // only supplies the window token.
        popupWindow.showAtLocation(registerButton, Gravity.CENTER, 100, 100);
    }

    /**
     * Binds every view and attaches the password watcher, focus listeners and check-box listener;
     * it reads personalRegister to choose labels, so onCreate sets that flag first.
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.bar_register_back);
        phoneInput = (EditText) findViewById(R.id.register_phone_input);
        passwordInput = (EditText) findViewById(R.id.password_register_input);
        // The activity's own afterTextChanged therefore acts on this field only.
        passwordInput.addTextChangedListener(this);
        confirmPasswordInput = (EditText) findViewById(R.id.confirmPassword_register_input);
        smsCodeInput = (EditText) findViewById(R.id.smsCode_register_input);
        getSmsCodeButton = (TextView) findViewById(R.id.register_getPhoneCode_button);
        usernameInput = (EditText) findViewById(R.id.activity_register_name_edit);
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_agreement_agree);
        protocolLink = (TextView) findViewById(R.id.cb_agreement_link);
        registerButton = (Button) findViewById(R.id.registerToCompany_button_button);
        captchaRefreshButton = (ImageView) findViewById(R.id.register_captcha_image_button);
        captchaRefreshButton.setOnClickListener(this);
        captchaImage = (ImageView) findViewById(R.id.register_captcha_image);
        captchaInput = (EditText) findViewById(R.id.register_captcha_input);



        //添加焦点改变监听器
        passwordInput.setOnFocusChangeListener(this);
        // The username field gets no focus listener; each of the four fields listed here validates
        // the fields before it.
        confirmPasswordInput.setOnFocusChangeListener(this);
        phoneInput.setOnFocusChangeListener(this);
        smsCodeInput.setOnFocusChangeListener(this);


        //checkbox变化监听
        agreeCheckBox.setOnCheckedChangeListener(this);

        TextView modeName = (TextView) findViewById(R.id.title_bar_register_to_text);
        if (personalRegister) {
            modeName.setText(getString(R.string.register_mode_string));
        } else {
            // In this mode the main button is relabelled with the next-step string, as it opens
            // RegisterCompanyActivity instead of registering.
            modeName.setText(getString(R.string.to_company_string));
            registerButton.setText(getString(R.string.next_string));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Strips an ideograph or space from the end of the password. Only the last character is
        // inspected: typing "ab中" leaves "ab", but pasting "a中b" keeps the ideograph. Each delete
        // re-enters this method, so a trailing run is removed one character at a time.
        String value = s.toString();
        if (!TextUtils.isEmpty(value)) {
            String lastStr = value.substring(value.length() - 1);
            Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
            Matcher matcher = pattern.matcher(lastStr);
            if (matcher.matches()) {
                s.delete(value.length() - 1, value.length());
            }
            // Tests the saved lastStr, not the shortened text; one character cannot match both
            // branches, so at most one character is deleted per call.
            if (TextUtils.equals(lastStr, " ")) {
                s.delete(value.length() - 1, value.length());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // All five fields are read on every click, even for buttons that use none of them.
        String phoneNumber = phoneInput.getText().toString();
        String usernameValue = usernameInput.getText().toString();
        String passwordValue = passwordInput.getText().toString();
        String confirmPasswordValue = confirmPasswordInput.getText().toString();
        String securityCodeValue = smsCodeInput.getText().toString();

        switch (v.getId()) {
            case R.id.bar_register_back:
                onBackPressed();
                break;
            case R.id.register_getPhoneCode_button:
                // Only emptiness is checked here; the phone format is not checked before
                // requesting the code.
                if (TextUtils.equals(phoneNumber, "")) {
                    UiUtils.showMessage(RegisterActivity.this, "未填写手机号", false);
                    return;
                }

                // The captcha answer must be exactly four characters long; its content is judged
                // by the server.
                if (TextUtils.isEmpty(captchaInput.getText()) ||
                        captchaInput.getText().toString().length() != 4) {
                    UiUtils.showMessage(RegisterActivity.this, "验证码格式不正确", false);
                    return;
                }

                // Stays unclickable until sendSmsCode's callback re-enables it, so no second
                // request is sent while one is pending.
                getSmsCodeButton.setClickable(false);
                sendSmsCode(phoneNumber, captchaInput.getText().toString());
                break;
            case R.id.cb_agreement_link: {
                //进入用户协议页面
                Intent intent = new Intent(RegisterActivity.this, ProtocolsActivity.class);
                intent.putExtra("state", 1);
                startActivity(intent);
                break;
            }
            case R.id.register_captcha_image_button:
                loadCaptcha();
                break;
            case R.id.registerToCompany_button_button: {  //注册
                // 每一项校验失败都会提示，全部通过才校验短信验证码
                boolean hasError = false;

                boolean isNameR = Validator.isValidNickname(usernameValue);
                boolean isPhoneR = Validator.isValidPhone(phoneNumber);

                // Username rules in order: non-empty, 4 to 20 characters,
                // Validator.isValidNickname, not all digits; only the first broken rule is
                // reported, so a three-character name shows just the length message.
                if (TextUtils.isEmpty(usernameValue)) {
                    UiUtils.showMessage(RegisterActivity.this, "请填写会员名", false);
                    hasError = true;
                } else if (usernameValue.length() < 4 || usernameValue.length() > 20) {
                    UiUtils.showMessage(RegisterActivity.this, "会员名长度在4-20个字符之间", false);
                    hasError = true;
                } else if (!isNameR) {
                    UiUtils.showMessage(RegisterActivity.this, "会员名由 汉字、字母、数字、“-”“_”组成", false);
                    hasError = true;
                } else if (Validator.isNumeric(usernameValue)) {
                    UiUtils.showMessage(RegisterActivity.this, "会员名不能是纯数字", false);
                    hasError = true;
                }


                if (TextUtils.isEmpty(phoneNumber)) {
                    UiUtils.showMessage(RegisterActivity.this, "请填写手机号", false);
                    hasError = true;
                } else if (!isPhoneR) {
                    UiUtils.showMessage(RegisterActivity.this, "格式错误，请重新填写", false);
                    hasError = true;
                }

                // Password must be 6 to 20 characters without spaces; the watcher strips typed
                // trailing spaces, but inner spaces from pasting can remain and are caught here.
                if (TextUtils.isEmpty(passwordValue)) {
                    UiUtils.showMessage(RegisterActivity.this, "请填写登陆密码", false);
                    hasError = true;
                } else if (passwordValue.length() < 6 || passwordValue.length() > 20) {
                    UiUtils.showMessage(RegisterActivity.this, "登陆密码长度在6-20个字符之间", false);
                    hasError = true;
                } else if (passwordValue.contains(" ")) {
                    UiUtils.showMessage(RegisterActivity.this, "登陆密码不能含有“空格”", false);
                    hasError = true;
                }

                // An empty confirmation fails even when the password is also empty, where
                // TextUtils.equals alone would pass.
                if (!TextUtils.equals(passwordValue, confirmPasswordValue) || TextUtils.isEmpty(confirmPasswordValue)) {
                    UiUtils.showMessage(RegisterActivity.this, "两次填写的登陆密码不一致", false);
                    hasError = true;
                }

                // The captcha field is checked only when the phone is valid; an invalid phone has
                // already reported its own error.
                if (isPhoneR && TextUtils.isEmpty(captchaInput.getText())) {
                    UiUtils.showMessage(RegisterActivity.this, "请上传图片", false);
                    hasError = true;
                }


                // Longer codes are normally truncated by the SMS watcher, but the length is
                // rejected here as well.
                if (TextUtils.isEmpty(securityCodeValue)) {
                    UiUtils.showMessage(RegisterActivity.this, "请填写短信验证码", false);
                    hasError = true;
                } else if (securityCodeValue.length() > 6) {
                    UiUtils.showMessage(RegisterActivity.this, "验证码超出6位", false);
                    hasError = true;
                }

                if (!hasError) {
                    verifySmsCode();
                }


                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The check box alone decides whether the main button can submit; unchecking greys the
        // button and disables it.
        if (isChecked) {
            registerButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bd_white_r_5));
            registerButton.setEnabled(true);
        } else {
            registerButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bd_gray_r_5));
            registerButton.setEnabled(false);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Acts only when a field gains focus: the password checks the username, the confirmation
        // also checks the password, the phone also checks that both passwords match, and the SMS
        // code also checks the phone. Losing focus does nothing.
        switch (v.getId()){
            case R.id.register_phone_input:
                if(hasFocus){
                    //验证处理逻辑
                    String password = passwordInput.getText().toString();
                    String username = usernameInput.getText().toString();
                    String confirmPassword = confirmPasswordInput.getText().toString();

                    boolean isNameR = Validator.isValidNickname(username);

                    // Same username rules as in onClick, repeated in each branch below.
                    if (TextUtils.isEmpty(username)) {
                        UiUtils.showMessage(RegisterActivity.this, "请填写会员名", false);
                    } else if (username.length() < 4 || username.length() > 20) {
                        UiUtils.showMessage(RegisterActivity.this, "会员名长度在4-20个字符之间", false);
                    } else if (!isNameR) {
                        UiUtils.showMessage(RegisterActivity.this, "会员名由 汉字、字母、数字、“-”“_”组成", false);
                    } else if (Validator.isNumeric(username)) {
                        UiUtils.showMessage(RegisterActivity.this, "会员名不能是纯数字", false);
                    }

                    if (TextUtils.isEmpty(password)) {
                        UiUtils.showMessage(RegisterActivity.this, "请填写登录密码", false);
                    } else if (password.length() < 6 || password.length() > 20) {
                        UiUtils.showMessage(RegisterActivity.this, "登录密码长度在6-20个字符之间", false);
                    } else if (password.contains(" ")) {
                        UiUtils.showMessage(RegisterActivity.this, "登录密码不能含有“空格”", false);
                    }

                    if (!TextUtils.equals(password, confirmPassword) || TextUtils.isEmpty(confirmPassword)) {
                        UiUtils.showMessage(RegisterActivity.this, "两次填写的登录密码不一致", false);
                    }
                }
                break;
            case R.id.smsCode_register_input:
                //点击输入框时候
                if(hasFocus){
                    //验证处理逻辑
                    String password = passwordInput.getText().toString();
                    String username = usernameInput.getText().toString();
                    String confirmPassword = confirmPasswordInput.getText().toString();
                    String phone = phoneInput.getText().toString();

                    boolean isPhoneR = Validator.isValidPhone(phone);
                    boolean isNameR = Validator.isValidNickname(username);

                    if (TextUtils.isEmpty(username)) {
                        UiUtils.showMessage(RegisterActivity.this, "请填写会员名", false);
                    } else if (username.length() < 4 || username.length() > 20) {
                        UiUtils.showMessage(RegisterActivity.this, "会员名长度在4-20个字符之间", false);
                    } else if (!isNameR) {
                        UiUtils.showMessage(RegisterActivity.this, "会员名由 汉字、字母、数字、“-”“_”组成", false);
                    } else if (Validator.isNumeric(username)) {
                        UiUtils.showMessage(RegisterActivity.this, "会员名不能是纯数字", false);
                    }

                    if (TextUtils.isEmpty(password)) {
                        UiUtils.showMessage(RegisterActivity.this, "请填写登陆密码", false);
                    } else if (password.length() < 6 || password.length() > 20) {
                        UiUtils.showMessage(RegisterActivity.this, "登陆密码长度在6-20个字符之间", false);
                    } else if (password.contains(" ")) {
                        UiUtils.showMessage(RegisterActivity.this, "登陆密码不能含有“空格”", false);
                    }

                    if (!TextUtils.equals(password, confirmPassword) || TextUtils.isEmpty(confirmPassword)) {
                        UiUtils.showMessage(RegisterActivity.this, "两次填写的登录密码不一致", false);
                    }

                    // Phone rules match onClick: non-empty first, then Validator.isValidPhone.
                    if (TextUtils.isEmpty(phone)) {
                        UiUtils.showMessage(RegisterActivity.this, "请填写手机号", false);
                    } else if (!isPhoneR) {
                        UiUtils.showMessage(RegisterActivity.this, "格式错误，请重新填写", false);
                    }
                }
                break;
            case R.id.password_register_input:
                //点击输入框时候
                if(hasFocus){
                    //验证处理逻辑
                    String username = usernameInput.getText().toString();

                    boolean isNameR = Validator.isValidNickname(username);

                    if (TextUtils.isEmpty(username)) {
                        UiUtils.showMessage(RegisterActivity.this, "请填写会员名", false);
                    } else if (username.length() < 4 || username.length() > 20) {
                        UiUtils.showMessage(RegisterActivity.this, "会员名长度在4-20个字符之间", false);
                    } else if (!isNameR) {
                        UiUtils.showMessage(RegisterActivity.this, "会员名由 汉字、字母、数字、“-”“_”组成", false);
                    } else if (Validator.isNumeric(username)) {
                        UiUtils.showMessage(RegisterActivity.this, "会员名不能是纯数字", false);
                    }
                }
                break;
            case R.id.confirmPassword_register_input:
                if(hasFocus){
                    //验证处理逻辑
                    String password = passwordInput.getText().toString();
                    String username = usernameInput.getText().toString();

                    boolean isNameR = Validator.isValidNickname(username);

                    if (TextUtils.isEmpty(username)) {
                        UiUtils.showMessage(RegisterActivity.this, "请填写会员名", false);
                    } else if (username.length() < 4 || username.length() > 20) {
                        UiUtils.showMessage(RegisterActivity.this, "会员名长度在4-20个字符之间", false);
                    } else if (!isNameR) {
                        UiUtils.showMessage(RegisterActivity.this, "会员名由 汉字、字母、数字、“-”“_”组成", false);
                    } else if (Validator.isNumeric(username)) {
                        UiUtils.showMessage(RegisterActivity.this, "会员名不能是纯数字", false);
                    }

                    if (TextUtils.isEmpty(password)) {
                        UiUtils.showMessage(RegisterActivity.this, "请填写登录密码", false);
                    } else if (password.length() < 6 || password.length() > 20) {
                        UiUtils.showMessage(RegisterActivity.this, "登录密码长度在6-20个字符之间", false);
                    } else if (password.contains(" ")) {
                        UiUtils.showMessage(RegisterActivity.this, "登录密码不能含有“空格”", false);
                    }
                }
                break;
            default:
                break;
        }
    }
}
