/*
 * Tests the password screen in both its modes against the stub server, which logs each captcha and
 * SMS code it issues so the tests can type them back. open() picks the mode by the state extra, 1
 * for a typed phone and 2 for the logged-in user's own phone, and waits for the captcha image. The
 * helpers run in a fixed order: type phone and captcha, request the SMS code, then submit code and
 * passwords; click() idles the main looper so posted work and toasts land before assertions. New
 * passwords are verified by logging in through UserManager.
 */
package com.welnora.resetpasd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welnora.Backend;
import com.welnora.R;
import com.welnora.account.UserManager;
import com.welnora.stubs.ShopServer;
import com.welnora.stubs.Store;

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
public class ForgetPasswdActivityTest {
    ShopServer server;
    ForgetPasswdActivity activity;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    private void open(int state) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPasswdActivity.class).putExtra("state", state);
        activity = Robolectric.buildActivity(ForgetPasswdActivity.class, intent).setup().get();
        // Waits until the captcha image is drawn, by which time the server has logged the captcha.
        Backend.await(() -> activity.imageString.getDrawable() != null);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Idles the main looper so work posted by the click runs before the caller checks.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Types the phone and the captcha shown, asks for the SMS code and returns it once the countdown runs. */
    private String sendSms(String mobile) {
        type(R.id.et_phone, mobile);
        type(R.id.et_image, server.lastLog("captcha"));
        click(R.id.tv_identify);
        // The label starts with 重新获取 once the code was sent and the countdown began.
        Backend.await(() -> activity.tv_identify.getText().toString().startsWith("重新获取"));
        return server.lastLog("sms " + mobile);
    }

    private void submit(String code, String password, String again) {
        type(R.id.et_identify, code);
        type(R.id.et_password, password);
        type(R.id.et_repassword, again);
        click(R.id.btn_register);
    }

    private Store.User user(String mobile) {
        return server.store.userByMobile(mobile);
    }

    /** Logs in through the account's UserManager; the result code, 8193 logged in, 8192 refused. */
    private int login(String name, String password) {
        List<Integer> results = new ArrayList<>();
        // The callback arrives asynchronously; only its first result is returned.
        UserManager.getInstance().login(RuntimeEnvironment.getApplication(), name, password, (result, text) -> results.add(result));
        Backend.await(() -> !results.isEmpty());
        return results.get(0);
    }

    @Test
    public void resetsTheForgottenPasswordOfATypedPhone() {
        open(1);
        String code = sendSms("13800000001");
        submit(code, "abc789", "abc789");
        // Success shows a popup whose tip counts down; about 4 seconds in all later the screen
        // finishes.
        Backend.await(() -> activity.popupWindow != null && activity.popupWindow.isShowing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(activity.tipText.getText().toString().endsWith("秒后自动关闭"));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
        // The old password is now refused and the new one accepted.
        assertEquals(8192, login("13800000001", "123456"));
        assertEquals(8193, login("13800000001", "abc789"));
    }

    @Test
    public void changesTheLoggedInUsersPasswordWithItsOwnPhone() {
        assertEquals(8193, login("lina", "123456"));
        open(2);
        // In mode 2 the phone comes from the logged-in account and the phone field is hidden.
        assertEquals("13800000003", activity.account_phone.getText().toString());
        assertEquals(View.GONE, activity.met_phone.getVisibility());
        type(R.id.et_image, server.lastLog("captcha"));
        click(R.id.tv_identify);
        Backend.await(() -> server.lastLog("sms 13800000003") != null);
        submit(server.lastLog("sms 13800000003"), "lina2024", "lina2024");
        Backend.await(() -> activity.popupWindow != null);
        // Logs out before logging in again with the new password.
        UserManager.getInstance().clearUserInfo(false);
        assertEquals(8193, login("lina", "lina2024"));
    }

    @Test
    public void submitIsBlockedByEachBrokenRule() {
        open(1);
        // An empty form shows one toast for each missing field.
        click(R.id.btn_register);
        for (String message : new String[]{"请填写短信验证码", "请填写登陆密码", "再填写一次吧 ", "请填写手机号"}) {
            assertTrue(message, ShadowToast.showedToast(message));
        }
        type(R.id.et_phone, "12345");
        // A 5-character password and a malformed phone each give their own toast.
        submit("123456", "abc12", "abc12");
        assertTrue(ShadowToast.showedToast("登陆密码长度在6-20个字符之间"));
        assertTrue(ShadowToast.showedToast("格式错误，请重新填写"));
        type(R.id.et_phone, "13800000001");
        submit("123456", "abc789", "abc788");
        assertTrue(ShadowToast.showedToast("两次填写的登陆密码不一致"));
        // The captcha field was never filled, so the captcha check fails as well.
        assertTrue(ShadowToast.showedToast("图形验证码错误，请重新填写"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // No success popup was created and the stored password is unchanged.
        assertEquals(null, activity.popupWindow);
        assertEquals("123456", user("13800000001").password);
    }

    @Test
    public void aWrongImageOrSmsCodeIsRefused() {
        open(1);
        String captcha = server.lastLog("captcha");
        type(R.id.et_phone, "13800000001");
        // Picks a value certain to differ from the real captcha.
        type(R.id.et_image, captcha.equals("0000") ? "1111" : "0000");
        click(R.id.tv_identify);
        Backend.await(() -> ShadowToast.showedToast("图片验证码错误"));
        // A refused captcha makes the server issue a new one, a second captcha entry in its log.
        Backend.await(() -> server.codes.stream().filter(c -> c.startsWith("captcha")).count() == 2);
        assertEquals(null, server.lastLog("sms 13800000001"));
        // No SMS was sent and the button stays usable.
        assertTrue(activity.tv_identify.isClickable());

        // Waits for the presenter's loading dialog to close before trying again.
        Backend.await(() -> activity.presenter.loadingDialog != null && !activity.presenter.loadingDialog.isShowing());
        String code = sendSms("13800000001");
        // An SMS code certain to differ from the real one is refused, and the password stays.
        submit(code.equals("000000") ? "111111" : "000000", "abc789", "abc789");
        Backend.await(() -> ShadowToast.showedToast("短信验证码错误，请重新填写"));
        assertEquals("123456", user("13800000001").password);
    }

    @Test
    public void theSmsButtonCountsDownAndComesBackAfterAMinute() {
        open(1);
        sendSms("13800000001");
        TextView button = activity.tv_identify;
        Backend.await(() -> button.getText().toString().matches("重新获取\\d+S"));
        assertFalse(button.isClickable());
        // After 60 seconds the button is clickable again and shows its original label.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(button.isClickable());
        assertEquals(activity.getString(R.string.re_fetch_code), button.getText().toString());
        assertNotEquals(null, server.lastLog("sms 13800000001"));
    }
}
