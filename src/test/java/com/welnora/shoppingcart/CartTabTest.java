/*
 * Drives the cart tab end to end under Robolectric: a Host activity adds a CartFragment, each test
 * opens it against the ShopServer from Backend.start, then clicks rows, check boxes, the quantity
 * popup and the bottom bar and asserts on both the screen and the server's store. Server work is
 * asynchronous, so each step that waits on a reply goes through Backend.await with a condition on
 * the views or the intents. The helpers share the host and list fields that open sets, so open
 * must run before any of them. Three carts are covered: a logged-in member's, a guest's kept in
 * Preferences, and an enterprise account's.
 */
package com.welnora.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welnora.Backend;
import com.welnora.R;
import com.welnora.activity.AdressActivity;
import com.welnora.base.BaseFragmentActivity;
import com.welnora.module.api.ApiManager;
import com.welnora.stubs.ShopServer;
import com.welnora.stubs.Store;
import com.welnora.util.Preferences;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The very tall screen lets every cart row be laid out at once, so row can reach each one through
 * getChildAt without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CartTabTest {
    /** The cart tab as CartActivity hosts it: key=true reloads the cart on every start. */
    public static class Host extends BaseFragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            CartFragment cart = new CartFragment();
            Bundle args = new Bundle();
            args.putBoolean("key", true);
            cart.setArguments(args);
            // commitNow adds the fragment synchronously, so its views exist by the time the
            // activity's setup returns in open.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, cart).commitNow();
        }
    }

    ShopServer server;
    Host host;
    ListView list;

    @Before
    public void setUp() {
        // Each test gets a fresh server from Backend.start, and tearDown calls Backend.settle
        // after every test.
        server = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    @Test
    public void loggedInCartSelectsChangesDeletesAndChecksOut() throws Exception {
        Backend.login("zhangwei");
        // open waits until all five rows are loaded and laid out before any row is read.
        open(5);
        // Goods, then the quoted parts; their labels.
        assertEquals("限购5", text(row(0), R.id.tv_status));
        assertEquals("x2", text(row(0), R.id.tv_quantity));
        assertEquals("无货", text(row(2), R.id.tv_status));
        assertEquals(View.GONE, row(2).findViewById(R.id.tv_quantity).getVisibility());
        assertEquals("原厂件", text(row(3), R.id.tv_tag));
        assertEquals("失效", text(row(4), R.id.tv_status));

        // Ticking rows 0 and 1 gives 257.80; the quantity change below shows row 0 costs 29.90
        // each, so 2 x 29.90 = 59.80, plus 198.00 for row 1.
        check(0);
        check(1);
        assertEquals("257.80", total());

        // Quantity: the purchase limit caps it, confirm stores it.
        row(0).findViewById(R.id.tv_quantity).performClick();
        PopupWindow popup = popup();
        EditText quantity = popup.getContentView().findViewById(R.id.et_quantity);
        assertEquals("2", quantity.getText().toString());
        quantity.setText("12");
        // Typing 12 is cut back to the limit of 5 at once, with a toast; the two taps on reduce
        // then take it to 3.
        assertEquals("5", quantity.getText().toString());
        assertEquals("限购5件", ShadowToast.getTextOfLatestToast());
        popup.getContentView().findViewById(R.id.tv_reduce).performClick();
        popup.getContentView().findViewById(R.id.tv_reduce).performClick();
        popup.getContentView().findViewById(R.id.btn_btn_confirm).performClick();
        Backend.await(() -> "x3".equals(text(row(0), R.id.tv_quantity)));
        assertEquals(3, line(7001).goodsNum);
        assertEquals("287.70", total());

        // An invalid item stops the checkout; delete it.
        check(2);
        host.findViewById(R.id.btn_balance).performClick();
        assertEquals("包含无效商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
        check(0);
        check(1);
        // The right-hand title button opens a popup whose delete button removes the ticked rows.
        host.findViewById(R.id.tv_right).performClick();
        popup().getContentView().findViewById(R.id.btn_delete).performClick();
        // Waits for five rows to drop to four before checking that the store no longer holds 7003.
        Backend.await(() -> cartAdapter().getCount() == 4);
        assertNull(line(7003));

        // Checkout opens the order confirmation with the selected rows.
        check(0);
        check(1);
        check(2);
        assertEquals("587.70", total());
        host.findViewById(R.id.btn_balance).performClick();
        // peek waits without consuming the intent, so getNextStartedActivity can still return it.
        Backend.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(host).getNextStartedActivity();
        assertEquals(AdressActivity.class.getName(), confirm.getComponent().getClassName());
        // The list extra carries the ticked cart line ids in row order, and responseString holds
        // the server's reply with its own sumprice.
        assertEquals(Arrays.asList("7001", "7002", "7004"), Arrays.asList(confirm.getStringArrayExtra("list")));
        assertEquals("287.70", new JSONObject(confirm.getStringExtra("responseString")).getJSONObject("result").getString("sumprice"));
    }

    @Test
    public void guestCartKeepsQuantityWithin1To9999AndDeletes() throws Exception {
        // What the product screen leaves after a guest adds 2 of product 1009.
        JSONObject tokens = new JSONObject(ApiManager.service2.getAddshopcartoffline(1009, 2, "", "").execute().body());
        Preferences prefs = new Preferences(RuntimeEnvironment.getApplication());
        prefs.put("local_shopping", tokens.getString("_npstore_shopcar"));
        prefs.put("loca_market", tokens.getString("_npstore_mId"));
        // The local_cart entry joins name, image URL, unit price, product id, quantity and the two
        // tokens with ——, and ends in a comma.
        prefs.put("local_cart", "耀光 H7 卤素大灯灯泡——" + server.img("p_bulb") + "——59.0——1009——2——"
                + tokens.getString("_npstore_shopcar") + "——" + tokens.getString("_npstore_mId") + ",");
        open(1);
        assertEquals("x2", text(row(0), R.id.tv_quantity));
        assertEquals("59.00", text(row(0), R.id.tv_price));

        row(0).findViewById(R.id.tv_quantity).performClick();
        PopupWindow popup = popup();
        EditText quantity = popup.getContentView().findViewById(R.id.et_quantity);
        // 00 is below the range and becomes 1 with the range toast; reduce at 1 leaves it at 1.
        quantity.setText("00");
        assertEquals("1", quantity.getText().toString());
        assertEquals("数量范围1-9999", ShadowToast.getTextOfLatestToast());
        popup.getContentView().findViewById(R.id.tv_reduce).performClick();
        assertEquals("1", quantity.getText().toString());
        // 12000 becomes 9999 at once, and increase at 9999 leaves it at 9999.
        quantity.setText("12000");
        assertEquals("9999", quantity.getText().toString());
        popup.getContentView().findViewById(R.id.tv_increase).performClick();
        assertEquals("9999", quantity.getText().toString());
        popup.getContentView().findViewById(R.id.btn_btn_confirm).performClick();
        Backend.await(() -> "x9999".equals(text(row(0), R.id.tv_quantity)));
        // This is the guest cart the offline add created, and its tokens must reappear in the
        // saved entry next to the new quantity.
        Store.GuestCart guest = server.store.cart.guests.get(0);
        assertEquals(9999, guest.lines.get(0).goodsNum);
        String saved = new Preferences(host).get("local_cart", "");
        assertTrue(saved, saved.contains("——1009——9999——" + guest.shopcar + "——" + guest.mId + ","));

        check(0);
        // 9999 x 59.00 = 589941.00.
        assertEquals("589941.00", total());
        host.findViewById(R.id.tv_right).performClick();
        popup().getContentView().findViewById(R.id.btn_delete).performClick();
        // Deleting the only row empties the list, so the wait is on iv_data showing rather than on
        // the adapter count; the server cart and local_cart are both cleared.
        Backend.await(() -> host.findViewById(R.id.iv_data).getVisibility() == View.VISIBLE);
        assertTrue(guest.lines.isEmpty());
        assertEquals("", new Preferences(host).get("local_cart", ""));

        // A guest checking out is sent to log in.
        host.findViewById(R.id.btn_balance).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void enterpriseSeesAndPaysVipPricesAndTheTotalFollowsADelete() {
        Backend.login("hengyuan");
        open(2);
        // Row 0 shows the 219.00 that the total below is built from.
        assertEquals("219.00", text(row(0), R.id.tv_price));
        ((CheckBox) host.findViewById(R.id.all_in_cb)).performClick();
        // 2 x 219.00 + 4 x 52.00; at the prefer prices it would be 714.00.
        assertEquals("646.00", total());

        // Delete one ticked row: nothing is ticked after, and the total says so.
        ((CheckBox) host.findViewById(R.id.all_in_cb)).performClick();
        // Ticking all and then unticking all leaves nothing ticked, so only row 1 counts: 4 x
        // 52.00 = 208.00.
        check(1);
        assertEquals("208.00", total());
        host.findViewById(R.id.tv_right).performClick();
        popup().getContentView().findViewById(R.id.btn_delete).performClick();
        Backend.await(() -> cartAdapter().getCount() == 1);
        // With its only ticked row deleted, the bar's total text is empty rather than 0.
        assertEquals("", total());
    }

    private void open(int rows) {
        // Builds and sets up a Host, then waits until the wrapped CartAdapter holds exactly rows
        // entries and the list has more children than that, so every row is laid out, not just
        // counted, before row reads it.
        host = Robolectric.buildActivity(Host.class).setup().get();
        list = host.findViewById(R.id.cart_listview);
        Backend.await(() -> cartAdapter().getCount() == rows && list.getChildCount() > rows);
    }

    /** The bottom bar's total (each row has a tv_price too). */
    private String total() {
        return text(host.findViewById(R.id.ll_bottom), R.id.tv_price);
    }

    private static PopupWindow popup() {
        // The latest popup window shown anywhere in the app, which is the one the click just
        // before opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private CartAdapter cartAdapter() {
        // The list's adapter is a HeaderViewListAdapter, so the CartAdapter is unwrapped to count
        // the cart rows alone.
        return (CartAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The laid-out view of cart row i. */
    private View row(int i) {
        // Child views are indexed from the first visible position, which stays 0 while the whole
        // list fits on the screen.
        return list.getChildAt(i - list.getFirstVisiblePosition());
    }

    /**
     * performClick toggles the box, so calling check twice on a row unticks it.
     */
    private void check(int i) {
        ((CheckBox) row(i).findViewById(R.id.cb_select)).performClick();
    }

    private Store.CartLine line(int id) {
        // Looks the cart line up in the server's store by shoppingCartId; the delete step expects
        // null once a line is gone.
        return Store.first(server.store.cart.lines, l -> l.shoppingCartId == id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
