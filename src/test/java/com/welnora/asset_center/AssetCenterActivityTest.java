/*
 * Checks the wallet screen. Total, usable and deposit amounts show with ¥ and two decimals, and
 * the deposit is total minus usable. The pay-password row opens the phone check screen with
 * keyValue true when a pay password is set and false when it is not. Each test logs in a seeded
 * user; the second edits that user's stored balances first.
 */
package com.welnora.asset_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.welnora.Backend;
import com.welnora.asset_center.setpasd.VerifyPhoneActivity;
import com.welnora.stubs.ShopServer;
import com.welnora.stubs.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssetCenterActivityTest {
    ShopServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    @Test
    public void walletShowsTotalUsableAndDepositAndAPayPasswordOpensTheChangePath() {
        Backend.login("hengyuan"); // 1500.5 in total, 1200 usable, pay password set
        AssetCenterActivity activity = Robolectric.buildActivity(AssetCenterActivity.class).setup().get();
        // The amounts arrive with the server reply, so the test waits on one figure and then reads
        // the rest.
        Backend.await(() -> activity.cusTotalBalance.getText().toString().equals("¥1500.50"));
        assertEquals("¥1200.00", activity.cusBalanceUse.getText().toString());
        // 1500.5 - 1200 = 300.5, shown as ¥300.50.
        assertEquals("¥300.50", activity.deposit.getText().toString());
        // The pay-password status arrives separately. Once set, the label reads "修改" and the hint
        // is hidden.
        Backend.await(() -> activity.changeName.getText().toString().equals("修改"));
        assertEquals(View.GONE, activity.hint_word.getVisibility());

        activity.mPaypasswordRl.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VerifyPhoneActivity.class.getName(), next.getComponent().getClassName());
        // true selects the change path on the next screen.
        assertTrue(next.getBooleanExtra("keyValue", false));
    }

    @Test
    public void depositIsTotalMinusUsableAndNoPayPasswordOpensTheSetPath() {
        // The balances are changed in the store before login, so the screen's request sees 120.5
        // and 20, giving a deposit of 100.5.
        Store.User user = server.store.member("zhangwei");
        user.balance = 120.5;
        user.balanceUse = 20;
        Backend.login("zhangwei");
        AssetCenterActivity activity = Robolectric.buildActivity(AssetCenterActivity.class).setup().get();
        Backend.await(() -> activity.deposit.getText().toString().equals("¥100.50"));
        assertEquals("¥120.50", activity.cusTotalBalance.getText().toString());
        assertEquals("¥20.00", activity.cusBalanceUse.getText().toString());
        activity.mPaypasswordRl.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The default of true means a missing extra would also fail this check.
        assertFalse(next.getBooleanExtra("keyValue", true));
        // With no pay password the hint is shown.
        assertEquals(View.VISIBLE, activity.hint_word.getVisibility());
    }
}
