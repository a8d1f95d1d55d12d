/*
 * Tests ShoppingListActivity's results list. It covers a category list that loads more rows on
 * pull-up, cart adds as a guest and as a logged-in user, saving a chosen car, the empty search
 * result, and sorting on each tab. Each tab of the ViewPager is a page with its own ListView,
 * reached through EnquiryPagerAdapter. ids reads that list's wrapped adapter, so header rows never
 * enter the comparisons. Assertions on loaded data first wait for the reply that fills it, and
 * server-side effects are read back from the store's cart lines, guest carts and car records.
 */
package com.welnora.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welnora.Backend;
import com.welnora.R;
import com.welnora.bean.ShoppingListBean;
import com.welnora.enquiry.EnquireActivity;
import com.welnora.home.EnquiryPagerAdapter;
import com.welnora.stubs.ShopServer;
import com.welnora.stubs.Store;
import com.welnora.util.Preferences;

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

@RunWith(RobolectricTestRunner.class)
public class ShoppingListActivityTest {
    final Context context = RuntimeEnvironment.getApplication();
    ShopServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    private static ShoppingListActivity open(Intent intent) {
        return Robolectric.buildActivity(ShoppingListActivity.class, intent).setup().get();
    }

    private static ListView list(ShoppingListActivity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.content_pager);
        // tab is a pager position, and that page's view must already exist.
        return ((EnquiryPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.shopping_list);
    }

    /** The goodsInfoIds tab shows, in order. */
    private static List<String> ids(ShoppingListActivity activity, int tab) {
        List<String> ids = new ArrayList<>();
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list(activity, tab).getAdapter();
        for (int i = 0; i < adapter.getWrappedAdapter().getCount(); i++) {
            ids.add(((ShoppingListBean) adapter.getWrappedAdapter().getItem(i)).goodsInfoId);
        }
        return ids;
    }

    /** Lays the list out, scrolls to its end and drags it up, as a user loads the next page. */
    private static void pullUp(ListView list) {
        // Selecting the last row and laying the list out at 480 by 800 puts it at its end before
        // the touch.
        list.setSelection(list.getCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // Down at y 700, then move and up at y 300, 50 ms apart: a 400-pixel upward drag.
            MotionEvent ev = MotionEvent.obtain(t, t + i * 50, actions[i], 100, i == 0 ? 700 : 300, 0);
            list.dispatchTouchEvent(ev);
            ev.recycle();
        }
        ShadowLooper.idleMainLooper();
    }

    /** The add button of row i of the list, bound by the list's adapter. */
    private static View addButton(ListView list, int i) {
        // Position 0 of the list adapter is the header, so row i is built at i+1. A fresh view
        // from getView is bound to that row.
        return list.getAdapter().getView(i + 1, null, list).findViewById(R.id.addButton);
    }

    @Test
    public void categoryListPagesAddsToTheCartAsGuestAndUserAndSavesTheChosenCar() {
        // 保养件 (catId 1) holds 11 products: ten on the first page, the eleventh on pulling up.
        ShoppingListActivity activity = open(new Intent().putExtra("catId", "1").putExtra("loveCar", "安弘S3"));
        assertEquals("安弘S3", ((TextView) activity.findViewById(R.id.car_name_text)).getText().toString());
        Backend.await(() -> ids(activity, 0).size() == 10);
        pullUp(list(activity, 0));
        Backend.await(() -> ids(activity, 0).size() == 11);
        // The eleventh product, which comes from the second page, is 1017.
        assertEquals("1017", ids(activity, 0).get(10));

        // A guest's add goes to the guest cart and the local cart; a second add of the same row makes 2.
        addButton(list(activity, 0), 0).performClick();
        // The local cart text holds goodsInfoId and count between —— marks. Seeing 1 and then 2
        // shows that the second add raised the count.
        Backend.await(() -> new Preferences(context).get("local_cart", "").contains("——1001——1——"));
        addButton(list(activity, 0), 0).performClick();
        Backend.await(() -> new Preferences(context).get("local_cart", "").contains("——1001——2——"));
        // local_shopping holds the key that finds this guest's GuestCart on the server.
        String shopcar = new Preferences(context).get("local_shopping", "");
        Store.GuestCart guest = Store.first(server.store.cart.guests, g -> g.shopcar.equals(shopcar));
        assertEquals(2, guest.lines.get(0).goodsNum);
        assertEquals("已加入", ShadowToast.getTextOfLatestToast());

        // A user's add goes to the user's cart on the server.
        Backend.login("lina");
        // After the login, adds are expected on the cart lines of customer 8003.
        addButton(list(activity, 0), 2).performClick();
        // Row 2's id is read from the same list order the click used.
        String third = ids(activity, 0).get(2);
        Backend.await(() -> Store.first(server.store.cart.lines, l -> "8003".equals(l.customerId) && third.equals(l.goodsInfoId)) != null);
        Store.CartLine line = Store.first(server.store.cart.lines, l -> "8003".equals(l.customerId) && third.equals(l.goodsInfoId));
        assertEquals(1, line.goodsNum);

        // The car chosen here is saved for the user and named in the title.
        activity.findViewById(R.id.layout_lovecar).performClick();
        Intent choose = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EnquireActivity.class.getName(), choose.getComponent().getClassName());
        // Result code 200 carries the chosen car's name and id, and the save is then awaited on
        // the store's car records.
        shadowOf(activity).receiveResult(choose, 200, new Intent()
                .putExtra("parameterId", "北岚L7 2019款").putExtra("autoStyleIdLiyangId", "LY20001"));
        Backend.await(() -> !server.store.carRecords.isEmpty());
        assertEquals("8003", server.store.carRecords.get(0).customerId);
        assertEquals("北岚L7 2019款", ((TextView) activity.findViewById(R.id.car_name_text)).getText().toString());
    }

    @Test
    public void noResultShowsTheEmptyViewWhoseAskPriceGoesThroughTheLogin() {
        ShoppingListActivity activity = open(new Intent().putExtra("list", "螺旋桨"));
        View page = ((EnquiryPagerAdapter) ((ViewPager) activity.findViewById(R.id.content_pager)).getAdapter())
                .getItem(0).getView();
        // A search that finds no product shows the empty view and hides the list.
        Backend.await(() -> page.findViewById(R.id.sr_empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(activity, 0).getVisibility());
        page.findViewById(R.id.sr_contact).performClick();
        // Asking for a price goes through the login: LoginActivity is started for a result with
        // key=true.
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("key", false));
    }

    @Test
    public void eachTabSortsOnTheServerAndThePriceTabTurnsAround() {
        // 刹车 finds 1005 198.0 (1 review), 1006 320.0, 1007 168.0, 1008 380.0 (1 review).
        ShoppingListActivity activity = open(new Intent().putExtra("list", "刹车"));
        for (int i = 0; i < 4; i++) { // each tab loads by its own reply
            // The loop index is copied into an effectively final variable so the lambda can use
            // it.
            int tab = i;
            Backend.await(() -> ids(activity, tab).size() == 4);
        }
        assertEquals(List.of("1005", "1006", "1007", "1008"), ids(activity, 0));
        // Tab 1 puts the two reviewed products first. Tab 2 sorts by rising price: 168, 198, 320,
        // 380. Tab 3 runs from 1008 down to 1005.
        assertEquals(List.of("1005", "1008", "1006", "1007"), ids(activity, 1));
        assertEquals(List.of("1007", "1005", "1006", "1008"), ids(activity, 2));
        assertEquals(List.of("1008", "1007", "1006", "1005"), ids(activity, 3));

        // The first click on the price menu only switches to tab 2.
        activity.findViewById(R.id.menu_layout_2).performClick();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.content_pager)).getCurrentItem());
        // A second click on the open tab reloads it in the reverse order: 380, 320, 198, 168.
        activity.findViewById(R.id.menu_layout_2).performClick();
        Backend.await(() -> ids(activity, 2).get(0).equals("1008"));
        assertEquals(List.of("1008", "1006", "1005", "1007"), ids(activity, 2));
        // A third click turns it back to rising prices.
        activity.findViewById(R.id.menu_layout_2).performClick();
        Backend.await(() -> ids(activity, 2).get(0).equals("1007"));
        assertEquals(List.of("1007", "1005", "1006", "1008"), ids(activity, 2));
    }
}
