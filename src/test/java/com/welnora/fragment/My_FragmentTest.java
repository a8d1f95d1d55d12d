/*
 * Tests the Mine tab of HomeActivity: logging in from the tab, the user's name and counts, and
 * each shortcut starting the right screen with the right state extra. setUp starts the stub
 * server, builds HomeActivity, clicks the Mine tab button and keeps the tab's root view in mine.
 * The order and enquiry helpers seed the store for user 8001 before login, so the count replies
 * include them. opens clicks a view, then checks the class of the next started intent and its
 * state extra.
 */
package com.welnora.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welnora.Backend;
import com.welnora.R;
import com.welnora.account_center.AccountCenterActivity;
import com.welnora.activity.EnquiryListActivity;
import com.welnora.activity.MyCollectionActivity;
import com.welnora.activity.MyOrderActivity;
import com.welnora.activity.RegisterActivity;
import com.welnora.asset_center.AssetCenterActivity;
import com.welnora.asset_center.point.MyPointActivity;
import com.welnora.home.HomeActivity;
import com.welnora.resetpasd.ForgetPasswdActivity;
import com.welnora.stubs.ShopServer;
import com.welnora.stubs.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class My_FragmentTest {
    ShopServer server;
    Activity host;
    /**
     * Root view of the Mine tab's fragment, read after the tab button is clicked.
     */
    View mine;

    /** The home screen on its Mine tab. */
    @Before
    public void setUp() {
        server = Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host = Robolectric.buildActivity(HomeActivity.class).setup().get();
        host.findViewById(R.id.rb_my).performClick();
        mine = mine(host);
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    /**
     * Looks only at the activity's top-level fragments and fails the test when none is the Mine
     * tab.
     */
    public static View mine(Activity home) {
        for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof My_Fragment) return fragment.getView();
        }
        throw new AssertionError("no Mine tab");
    }

    @Test
    public void loggedInTheMineTabShowsTheUserAndTheCountsAndOpensTheShortcuts() {
        // One order at status 0 and two at status 2 give the counts 1 and 2 asserted below.
        order(0);
        order(2);
        order(2);
        // One enquiry each at status 400 and 600. They give the 1 and 1 counts, and these are the
        // states the matching shortcuts pass on.
        enquiry(400);
        enquiry(600);
        // Three favourites for user 8001 give the focus count of 3.
        server.store.favourites.put("8001", new ArrayList<>(List.of("1001", "1002", "1005")));
        ((TextView) mine.findViewById(R.id.et_login_username)).setText("zhangwei");
        ((TextView) mine.findViewById(R.id.et_login_pwd)).setText("123456");
        mine.findViewById(R.id.btn_login).performClick();
        // The user, then three count replies: favourites and points, enquiries, orders.
        Backend.await(() -> mine.findViewById(R.id.re_information).getVisibility() == View.VISIBLE
                && mine.findViewById(R.id.wait_shopping_num).getVisibility() == View.VISIBLE
                && !text(R.id.tv_integral_count).isEmpty() && !text(R.id.complete_enquiry_number).isEmpty());
        assertEquals(View.GONE, mine.findViewById(R.id.re_login).getVisibility());
        assertEquals("zhangwei", text(R.id.tv_username));
        assertEquals("个人用户", text(R.id.personal_account));
        // 320 is the stub user's point balance.
        assertEquals("320", text(R.id.tv_integral_count));
        assertEquals("3", text(R.id.tv_focus_count));
        assertEquals("1", text(R.id.continue_enquiry_number));
        assertEquals("1", text(R.id.complete_enquiry_number));
        assertEquals("1", text(R.id.wait_pay_num));
        assertEquals("2", text(R.id.wait_shopping_num));
        // No order awaits a comment, so its badge is hidden.
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.wait_comment_num).getVisibility());

        // -1 here means the started intent carries no state extra.
        opens(R.id.re_ask_price, EnquiryListActivity.class, -1);
        opens(R.id.re_continue_enquiry, EnquiryListActivity.class, 400);
        opens(R.id.re_handling_enquiry, EnquiryListActivity.class, 500);
        opens(R.id.re_complete_enquiry, EnquiryListActivity.class, 600);
        opens(R.id.re_order_form, MyOrderActivity.class, 1);
        opens(R.id.rl_wait_pay, MyOrderActivity.class, 2);
        opens(R.id.rl_wait_shopping, MyOrderActivity.class, 3);
        opens(R.id.rl_wait_comment, MyOrderActivity.class, 4);
        opens(R.id.re_capital, AssetCenterActivity.class, -1);
        opens(R.id.tv_integral, MyPointActivity.class, -1);
        opens(R.id.re_focus, MyCollectionActivity.class, -1);
        opens(R.id.tv_notice, AccountCenterActivity.class, -1);
        // The phone row opens a popup whose call button starts a dial intent with the service
        // number.
        mine.findViewById(R.id.re_phone).performClick();
        popup().getContentView().findViewById(R.id.iv_call).performClick();
        Intent call = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:010-55501234", call.getDataString());
    }

    @Test
    public void loggedOutTheMineTabOpensPasswordResetAndBothRegistrations() {
        // Logged out, the tab still opens the password reset screen, with state 1.
        opens(R.id.tv_forget_pwd, ForgetPasswdActivity.class, 1);
        mine.findViewById(R.id.doRegister).performClick();
        // The register popup's personal choice sets key to true; the enterprise choice below sets
        // it to false.
        popup().getContentView().findViewById(R.id.personal_register).performClick();
        assertTrue(shadowOf(host).getNextStartedActivity().getBooleanExtra("key", false));
        mine.findViewById(R.id.doRegister).performClick();
        popup().getContentView().findViewById(R.id.enterprise_register).performClick();
        Intent enterprise = shadowOf(host).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), enterprise.getComponent().getClassName());
        assertFalse(enterprise.getBooleanExtra("key", true));
    }

    private void order(int status) {
        Store.Order order = new Store.Order();
        // nextId gives each seeded order its own id.
        order.orderId = String.valueOf(server.store.nextId());
        order.customerId = "8001";
        order.status = status;
        server.store.cart.orders.add(order);
    }

    private void enquiry(int status) {
        Store.Enquiry enquiry = new Store.Enquiry();
        enquiry.inqId = String.valueOf(server.store.nextId());
        enquiry.customerId = "8001";
        enquiry.inqStatus = status;
        server.store.enquiries.add(enquiry);
    }

    private void opens(int id, Class<?> screen, int state) {
        mine.findViewById(id).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // getIntExtra falls back to -1, so an intent with no state extra matches an expected -1.
        assertEquals(state, intent.getIntExtra("state", -1));
    }

    private PopupWindow popup() {
        // The popup Robolectric saw shown last, which is the one the previous click opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }
}
