/*
 * Exercises RegisterActivity's sign-up form against the shop server. It covers a full personal
 * registration that can then log in, every validation message, refusals for a wrong captcha, a
 * known mobile and a wrong SMS code, and the one-minute SMS countdown. Codes are never guessed:
 * fill reads the captcha and SMS code the server logged through lastLog and types them back. open
 * waits for the captcha image first, because the logged captcha belongs to that image. The static
 * login helper is also used by RegisterCompanyActivityTest.
 */
package com.welnora.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.welnora.Backend;
import com.welnora.R;
import com.welnora.account.UserManager;
import com.welnora.stubs.ShopServer;
import com.welnora.stubs.Store;
import com.welnora.view.LoadingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    ShopServer server;
    RegisterActivity activity;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    private void open(boolean personal) {
        // The boolean "key" extra set to true picks the personal form; RegisterCompanyActivityTest
        // passes false to reach the company path.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("key", personal);
        activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        Backend.await(() -> activity.captchaImage.getDrawable() != null);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Runs the main looper so that work posted by the click is done before the next assertion.
        ShadowLooper.idleMainLooper();
    }

    /** Fills the form, asks for the SMS code against the captcha shown and returns it once the countdown runs. */
    private String fill(String name, String mobile, String password) {
        type(R.id.activity_register_name_edit, name);
        type(R.id.password_register_input, password);
        type(R.id.confirmPassword_register_input, password);
        type(R.id.register_phone_input, mobile);
        // The last logged captcha is the one on screen, since open waited for its image to load.
        type(R.id.register_captcha_input, server.lastLog("captcha"));
        click(R.id.register_getPhoneCode_button);
        // The label turns to 重新发送 when the countdown starts. Once it does, the method reads the
        // SMS code the server logged for this mobile.
        Backend.await(() -> activity.getSmsCodeButton.getText().toString().startsWith("重新发送"));
        return server.lastLog("sms " + mobile);
    }

    static int login(String name, String password) {
        // The callback may run later, so results are collected in a list and the first one is
        // returned. The tests expect 8193 for a correct name and password.
        List<Integer> results = new ArrayList<>();
        UserManager.getInstance().login(RuntimeEnvironment.getApplication(), name, password, (result, text) -> results.add(result));
        Backend.await(() -> !results.isEmpty());
        return results.get(0);
    }

    @Test
    public void aNewPersonRegistersAndThenLogsIn() {
        open(true);
        assertEquals("个人注册", ((TextView) activity.findViewById(R.id.title_bar_register_to_text)).getText().toString());
        click(R.id.cb_agreement_link);
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProtocolsActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement link opens ProtocolsActivity with state 1.
        assertEquals(1, agreement.getIntExtra("state", 0));
        type(R.id.smsCode_register_input, fill("wangfang", "13900000009", "pass1234"));
        click(R.id.registerToCompany_button_button);
        Backend.await(() -> activity.popupWindow != null && activity.popupWindow.isShowing());
        // One second in, the popup shows its countdown message; three more seconds close it and
        // finish the activity.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(activity.popupMessage.getText().toString().matches("注册成功，\\d秒后自动跳转"));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(activity.popupWindow.isShowing());
        assertTrue(activity.isFinishing());
        // The new account logs in with the password it was given, and the stored profile carries
        // the mobile typed into the form.
        assertEquals(8193, login("wangfang", "pass1234"));
        assertEquals("13900000009", UserManager.getInstance().getUserInfo().mobile);
    }

    @Test
    public void eachBrokenRuleBlocksTheSubmit() {
        open(true);
        // Each row breaks one rule and expects that rule's message. The last row has a name of
        // full-width digits and an empty SMS code, and expects the SMS message, so those digits
        // are not treated as a pure-digit name.
        String[][] cases = {
                // name, mobile, password, confirmation, captcha, SMS code, message
                {"", "13900000009", "pass1234", "pass1234", "1234", "123456", "请填写会员名"},
                {"abc", "13900000009", "pass1234", "pass1234", "1234", "123456", "会员名长度在4-20个字符之间"},
                {"ab#cd", "13900000009", "pass1234", "pass1234", "1234", "123456", "会员名由 汉字、字母、数字、“-”“_”组成"},
                {"123456", "13900000009", "pass1234", "pass1234", "1234", "123456", "会员名不能是纯数字"},
                {"wangfang", "", "pass1234", "pass1234", "1234", "123456", "请填写手机号"},
                {"wangfang", "12345678901", "pass1234", "pass1234", "1234", "123456", "格式错误，请重新填写"},
                {"wangfang", "13900000009", "", "", "1234", "123456", "请填写登陆密码"},
                {"wangfang", "13900000009", "pass", "pass", "1234", "123456", "登陆密码长度在6-20个字符之间"},
                {"wangfang", "13900000009", "pass1234", "pass1235", "1234", "123456", "两次填写的登陆密码不一致"},
                {"wangfang", "13900000009", "pass1234", "pass1234", "", "123456", "请上传图片"},
                {"wangfang", "13900000009", "pass1234", "pass1234", "1234", "", "请填写短信验证码"},
                {"１２３４５", "13900000009", "pass1234", "pass1234", "1234", "", "请填写短信验证码"},
        };
        for (String[] c : cases) {
            type(R.id.activity_register_name_edit, c[0]);
            type(R.id.register_phone_input, c[1]);
            type(R.id.password_register_input, c[2]);
            type(R.id.confirmPassword_register_input, c[3]);
            type(R.id.register_captcha_input, c[4]);
            type(R.id.smsCode_register_input, c[5]);
            // If the loadingDialog reference is the same before and after the click, the test
            // takes it that the submit stopped before any request began.
            LoadingDialog before = activity.loadingDialog;
            ShadowToast.reset();
            click(R.id.registerToCompany_button_button);
            assertTrue(c[6], ShadowToast.showedToast(c[6]));
            assertSame(c[6], before, activity.loadingDialog);
        }
        // A space inside the password (typing strips only a trailing one).
        type(R.id.password_register_input, "pass 1234");
        type(R.id.confirmPassword_register_input, "pass 1234");
        click(R.id.registerToCompany_button_button);
        assertTrue(ShadowToast.showedToast("登陆密码不能含有“空格”"));
        // Unticking the agreement disables the button.
        activity.findViewById(R.id.cb_agreement_agree).performClick();
        assertFalse(activity.findViewById(R.id.registerToCompany_button_button).isEnabled());
        // No popup was created at any point in this test.
        assertNull(activity.popupWindow);
    }

    @Test
    public void wrongCodesAndAKnownMobileAreRefusedAndTheCaptchaReloadsOnTap() {
        open(true);
        click(R.id.register_captcha_image_button);
        // Tapping the image fetches a new captcha. Two captcha entries in server.codes show that
        // the reload's reply has arrived.
        Backend.await(() -> server.codes.stream().filter(c -> c.startsWith("captcha")).count() == 2);

        type(R.id.register_phone_input, "13900000009");
        // Picks a value that differs from the logged captcha, so it is wrong whatever the server
        // drew.
        type(R.id.register_captcha_input, server.lastLog("captcha").equals("0000") ? "1111" : "0000");
        click(R.id.register_getPhoneCode_button);
        Backend.await(() -> ShadowToast.showedToast("图片验证码错误"));
        // After the refusal the SMS button stays usable and no SMS is logged for the mobile.
        assertTrue(activity.getSmsCodeButton.isClickable());
        assertNull(server.lastLog("sms 13900000009"));

        // The captcha reloaded after the refusal; its reply is awaited before the captcha shown is typed.
        Backend.awaitReplies();
        // This mobile already belongs to an account, so even a correct captcha is refused with
        // 手机号已存在.
        type(R.id.register_phone_input, "13800000001");
        type(R.id.register_captcha_input, server.lastLog("captcha"));
        click(R.id.register_getPhoneCode_button);
        Backend.await(() -> ShadowToast.showedToast("手机号已存在"));

        Backend.awaitReplies();
        String code = fill("wangfang", "13900000009", "pass1234");
        // Same trick as with the captcha: a six-digit value that cannot equal the code sent.
        type(R.id.smsCode_register_input, code.equals("000000") ? "111111" : "000000");
        click(R.id.registerToCompany_button_button);
        Backend.await(() -> ShadowToast.showedToast("短信验证码错误，请重新填写"));
        // The refused submit created no member record.
        assertNull(server.store.member("wangfang"));
    }

    @Test
    public void theSmsButtonCountsDownAMinuteThenWorksAgain() {
        open(true);
        fill("wangfang", "13900000009", "pass1234");
        // fill returns as the countdown starts. A second later the button is locked and reads 重新发送
        // followed by the seconds left.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(activity.getSmsCodeButton.isClickable());
        assertTrue(activity.getSmsCodeButton.getText().toString().matches("重新发送\\d+S"));
        // Sixty more seconds end the minute and bring back the 获取验证码 label.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(activity.getSmsCodeButton.isClickable());
        assertEquals("获取验证码", activity.getSmsCodeButton.getText().toString());
    }
}
