/*
 * Walks the pay-password flow of VerifyPhoneActivity, whose steps are fragments swapped in
 * R.id.fragment_content. Phone verification comes first, then either a security question for a
 * first password or proof of identity for a change, then the six digits entered twice. The helpers
 * share the ShopServer created in setUp: they read the captcha and SMS codes from its log and
 * check results in its stored users. verifyPhone must start on the phone step and returns once a
 * different fragment is shown; enterTwice fills whatever SetPasswordFragment is current.
 */
package com.welnora.asset_center.setpasd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.welnora.Backend;
import com.welnora.R;
import com.welnora.asset_center.Screens;
import com.welnora.stubs.ShopServer;
import com.welnora.stubs.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {
    ShopServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    /**
     * Looks the member up on every call, so assertions see the server's fields as they are after a
     * save.
     */
    private Store.User user(String username) {
        return server.store.member(username);
    }

    /** Opens the flow as the wallet does ("keyValue": has a pay password) for a logged-in user. */
    private VerifyPhoneActivity open(boolean hasPayPassword) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyPhoneActivity.class);
        intent.putExtra("keyValue", hasPayPassword);
        return Robolectric.buildActivity(VerifyPhoneActivity.class, intent).setup().get();
    }

    /**
     * Returns the fragment now in the content container; callers cast it to the step they expect,
     * so a wrong step fails with a ClassCastException.
     */
    private static Fragment step(VerifyPhoneActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    /** Step 1: the image code from the log, the SMS code sent to the user's mobile (type 3), next. */
    private void verifyPhone(VerifyPhoneActivity activity, String mobile) {
        VerifyphoneFragment verify = (VerifyphoneFragment) step(activity);
        assertEquals(mobile, verify.mGetPhone.getText().toString());
        // The captcha is read only once the server has logged one; the wait condition treats null
        // as not logged yet.
        Backend.await(() -> server.lastLog("captcha") != null);
        verify.image_et.setText(server.lastLog("captcha"));
        verify.identify.performClick();
        // The SMS code is logged under the mobile number, so this key must match the phone shown
        // on the step.
        Backend.await(() -> server.lastLog("sms " + mobile) != null);
        verify.identifying_code.setText(server.lastLog("sms " + mobile));
        verify.nextStep.performClick();
        // Compares by identity, so the step counts as done as soon as any other fragment replaces
        // this one.
        Backend.await(() -> step(activity) != verify);
    }

    /**
     * Returns the fragment it filled so the caller can read its error views after the click; a
     * second call looks the current step up again.
     */
    private static SetPasswordFragment enterTwice(VerifyPhoneActivity activity, String first, String second) {
        SetPasswordFragment set = (SetPasswordFragment) step(activity);
        set.pass1.setText(first);
        set.pass2.setText(second);
        set.ensure.performClick();
        return set;
    }

    @Test
    public void firstTimeVerifiesThePhoneTakesAQuestionAndSixDigitsTwice() {
        Backend.login("zhangwei");
        VerifyPhoneActivity activity = open(false);
        VerifyphoneFragment verify = (VerifyphoneFragment) step(activity);
        // Next stays disabled until the agreement box is ticked.
        assertFalse(verify.nextStep.isEnabled());
        verify.mCB.setChecked(true); // the agreement
        verifyPhone(activity, "13800000001");

        SecuritySettingsFragment security = (SecuritySettingsFragment) step(activity);
        security.name.performClick();
        // Clicking the question field opens a popup, and its list is found through the
        // application's latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView questions = (ListView) popup.getContentView().findViewById(R.id.remind_popupwindow_lv);
        // The questions arrive asynchronously; four must be present before one is picked.
        Backend.await(() -> questions.getAdapter().getCount() == 4);
        // Position 1 picks the second question, which is stored below as remindId "2".
        questions.performItemClick(null, 1, 0);
        assertEquals("您的出生地是？", security.name.getText().toString());
        security.answer.setText("苏州");
        security.prompt.setText("园林");
        security.mCB.setChecked(true);
        security.btn_next2.performClick();
        Backend.await(() -> step(activity) instanceof SetPasswordFragment);

        enterTwice(activity, "123456", "123456");
        Backend.await(() -> shadowOf(activity).getResultCode() == 101); // saved: the wallet checks again
        assertEquals("123456", user("zhangwei").payPassword);
        assertEquals("2", user("zhangwei").remindId);
        assertEquals("苏州", user("zhangwei").remindAnswer);
        assertEquals("园林", user("zhangwei").remind);
        // Finishing is checked only after 4 s of delayed main-looper work has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sendingTheCodeWithNoUserLoggedInDoesNothing() {
        // No one logs in for this test.
        VerifyphoneFragment verify = (VerifyphoneFragment) step(open(false));
        verify.image_et.setText("abcd");
        verify.identify.performClick();
        // The button is still clickable and image_error stays hidden, so the click had no visible
        // effect.
        assertTrue(verify.identify.isClickable());
        assertEquals(View.GONE, verify.image_error.getVisibility());
    }

    @Test
    public void sixDigitsTwiceMustMatch() {
        Backend.login("zhangwei");
        VerifyPhoneActivity activity = open(false);
        // Puts the password step in directly, skipping phone verification, so only its own checks
        // are tested.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content, new SetPasswordFragment()).commitNow();
        SetPasswordFragment set = enterTwice(activity, "123456", "654321");
        // Different entries report the mismatch in pad_not_same, not in error_message.
        assertEquals("两次密码不一致", set.pad_not_same.getText().toString());
        // Five matching digits fail the length rule instead.
        set = enterTwice(activity, "12345", "12345");
        assertEquals("请输入6位数字", set.error_message.getText().toString());
        assertEquals(View.VISIBLE, set.error_message.getVisibility());
        // Lets 500 ms of main-looper work run so that any late save would show, then finds the
        // stored pay password still empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("", user("zhangwei").payPassword);
    }

    @Test
    public void changeProvesIdentityByTheSecurityAnswerAndRefusesAWrongOne() {
        Backend.login("hengyuan"); // pay password 135790, question 3 answered 杭州
        // true marks the user as already having a pay password, and the flow then leads to
        // identity proof instead of a new question.
        VerifyPhoneActivity activity = open(true);
        verifyPhone(activity, "13800000002");

        ProofIdentityFragment proof = (ProofIdentityFragment) step(activity);
        // The saved question loads asynchronously, so its prompt is read only after the question
        // text appears.
        Backend.await(() -> proof.question_identify.getText().toString().equals("您最喜欢的城市是？"));
        assertEquals("西湖", proof.promot_identify.getText().toString());
        // Switches to answering the security question, shown in rl_change2.
        proof.changeTo_mibao.performClick();
        assertEquals(View.VISIBLE, proof.rl_change2.getVisibility());
        // A wrong answer makes error_mibao visible with the message checked below.
        proof.anser_identify.setText("上海");
        proof.identity2.performClick();
        Backend.await(() -> proof.error_mibao.getVisibility() == View.VISIBLE);
        assertEquals("密保答案错误", proof.error_mibao.getText().toString());

        // The same step accepts a second try.
        proof.anser_identify.setText("杭州");
        proof.identity2.performClick();
        Backend.await(() -> step(activity) instanceof SetPasswordFragment);
        // mRegister is hidden on the password step in the change flow.
        assertEquals(View.GONE, ((SetPasswordFragment) step(activity)).mRegister.getVisibility());
        enterTwice(activity, "246810", "246810");
        Backend.await(() -> shadowOf(activity).getResultCode() == 101);
        assertEquals("246810", user("hengyuan").payPassword);
        // The question id keeps the user's earlier value of 3.
        assertEquals("3", user("hengyuan").remindId);
    }

    @Test
    public void aWrongOldPayPasswordIsRefused() {
        Backend.login("hengyuan");
        VerifyPhoneActivity activity = open(true);
        verifyPhone(activity, "13800000002");
        ProofIdentityFragment proof = (ProofIdentityFragment) step(activity);
        // The other way to prove identity: the old pay password, checked through identity1.
        proof.mPass.setText("111111");
        proof.identity1.performClick();
        Backend.await(() -> proof.erro_old_pas.getVisibility() == View.VISIBLE);
        assertEquals("密码错误", proof.erro_old_pas.getText().toString());
        assertTrue(step(activity) == proof);

        // The correct old password, 135790 as seeded, moves on to the password step.
        proof.mPass.setText("135790");
        proof.identity1.performClick();
        Backend.await(() -> step(activity) instanceof SetPasswordFragment);
    }
}
