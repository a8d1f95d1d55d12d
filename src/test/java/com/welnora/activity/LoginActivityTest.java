/*
 * Exercises the login screen. Fields are typed and the remember box set, then the login button is
 * clicked, and the checks cover the logged-in user, the saved login and what the next screen
 * offers. They also cover the local checks that stop a request, and the server's errors for a
 * wrong password or an unknown name. login() returns right after the click, so cases that need the
 * reply wait for the screen to finish or for a toast.
 */
package com.welnora.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import com.welnora.Backend;
import com.welnora.R;
import com.welnora.account.UserManager;
import com.welnora.util.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    @Test
    public void loggingInRemembersTheLoginAndClosesTheScreen() {
        LoginActivity activity = login("zhangwei", "123456", true);
        Backend.await(activity::isFinishing);
        assertEquals("8001", UserManager.getInstance().getUserInfo().customerId);
        // The remembered login is saved as name and password joined by '-', here
        // "zhangwei-123456". The next screen fills both fields from it and ticks the box.
        assertEquals("zhangwei-123456", new Preferences(activity).get("save_nomal_login", ""));
        LoginActivity next = open();
        assertEquals("zhangwei", text(next, R.id.et_login_username));
        assertEquals("123456", text(next, R.id.et_login_pwd));
        assertTrue(((CheckBox) next.findViewById(R.id.cb_remenberPwd)).isChecked());
    }

    @Test
    public void withoutRememberOnlyTheNameIsOfferedNextTime() {
        // Without remember, the next screen offers only the name, with an empty password and the
        // box unticked.
        Backend.await(login("13800000003", "123456", false)::isFinishing);
        LoginActivity next = open();
        assertEquals("13800000003", text(next, R.id.et_login_username));
        assertEquals("", text(next, R.id.et_login_pwd));
        assertFalse(((CheckBox) next.findViewById(R.id.cb_remenberPwd)).isChecked());
    }

    @Test
    public void emptyFieldsAndNamesOutsideTwoToTwentyCharactersAreNotSent() {
        LoginActivity activity = login("", "", false);
        // Empty fields give three toasts: the missing password, the missing name, and the 2-20
        // length rule.
        assertEquals(3, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("请填写登录密码"));
        assertTrue(ShadowToast.showedToast("未填写会员名/手机号"));
        assertTrue(ShadowToast.showedToast("2-20个字符，请重新填写"));
        type(activity, "z", "123456");
        activity.findViewById(R.id.btn_login).performClick();
        // "z" is 1 character and "zhangweizhangweizhang" is 21, so each attempt fails the 2-20
        // rule and adds one toast, for 5 in all.
        type(activity, "zhangweizhangweizhang", "123456");
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals(5, ShadowToast.shownToastCount());
        // The loading dialog comes only with a login request.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aWrongPasswordOrAnUnknownUserIsShown() {
        // The server's reply arrives as a toast. After a wrong password and an unknown name nobody
        // is logged in and the screen stays open.
        LoginActivity activity = login("zhangwei", "654321", false);
        Backend.await(() -> ShadowToast.showedToast("用户与密码不一致"));
        type(activity, "nobody", "123456");
        activity.findViewById(R.id.btn_login).performClick();
        Backend.await(() -> ShadowToast.showedToast("用户不存在"));
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertFalse(activity.isFinishing());
    }

    static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Clicks login without waiting for any reply. Callers that need the result wait on isFinishing
     * or a toast themselves.
     */
    static LoginActivity login(String name, String password, boolean remember) {
        LoginActivity activity = open();
        type(activity, name, password);
        ((CheckBox) activity.findViewById(R.id.cb_remenberPwd)).setChecked(remember);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    static void type(LoginActivity activity, String name, String password) {
        ((TextView) activity.findViewById(R.id.et_login_username)).setText(name);
        ((TextView) activity.findViewById(R.id.et_login_pwd)).setText(password);
    }

    static String text(LoginActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
