/*
 * Drives the product detail screen against the stub shop server. Each case opens a product through
 * the same extras the product list sends and waits for the lists and price to fill. The cases then
 * check pricing for guests, ordinary users and enterprise users, the quantity limits, adding to
 * the guest cart and the user cart, buying, and favourites. Login state lives in the UserManager
 * singleton, and every cart and favourite change is read back from the server's store.
 */
package com.welnora.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.welnora.Backend;
import com.welnora.R;
import com.welnora.account.UserManager;
import com.welnora.stubs.ShopServer;
import com.welnora.stubs.Store;
import com.welnora.util.Preferences;
import com.welnora.view.AutoScrollViewPager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CommodityDetailActivityTest {
    /**
     * Reads and writes the same preferences the screen uses, so the guest cart it stores can be
     * inspected.
     */
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds the server returned by Backend.start() in setUp, so each case can read the carts and
     * favourites it records.
     */
    ShopServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    /** Opens a product the way the product list does. */
    private static CommodityDetailActivity open(String goodsInfoId, String goodsId) {
        // Both shopId and productId carry the goods info id. goodsId is the separate product id,
        // such as 1001 and 501.
        Intent intent = new Intent().putExtra("shopId", goodsInfoId).putExtra("goodsId", goodsId)
                .putExtra("productId", goodsInfoId);
        CommodityDetailActivity activity = Robolectric.buildActivity(CommodityDetailActivity.class, intent).setup().get();
        // The lists, the price and the jishu text come from separate replies. The condition handed
        // to Backend.await requires all of them before a case inspects the page.
        Backend.await(() -> count(activity, R.id.lvParam) > 0 && count(activity, R.id.lvDescription) > 0
                && !text(activity, R.id.shop_price).isEmpty() && !text(activity, R.id.jishu).isEmpty());
        Backend.awaitReplies(); // the promotion, reviews, cars, favourites and cart count too
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns 0 while no adapter is set yet, so await conditions can poll the list before its
     * reply arrives instead of throwing.
     */
    static int count(Activity activity, int list) {
        ListView view = activity.findViewById(list);
        return view.getAdapter() == null ? 0 : view.getAdapter().getCount();
    }

    private static int groups(Activity activity) {
        ExpandableListView cars = activity.findViewById(R.id.elCat);
        return cars.getExpandableListAdapter() == null ? 0 : cars.getExpandableListAdapter().getGroupCount();
    }

    /**
     * Idles the main looper after the click, so work the click posts has run before the next
     * assertion.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void productPageShowsItsPartsAndAddsToTheCartAsGuestThenAsTheUserWhoLogsInHere() throws Exception {
        // 1001: two pictures, promotion 29.9 / 27.0 with two names, 3 parameters, 3 reviews (one good).
        CommodityDetailActivity activity = open("1001", "501");
        assertEquals(2, ((AutoScrollViewPager) activity.findViewById(R.id.ivAdvertisement)).getAdapter().getCount());
        assertEquals("恒驰 机油滤清器 HC-O15", text(activity, R.id.tvTitle));
        Backend.await(() -> text(activity, R.id.tvCurrent).equals("促销价"));
        assertEquals("¥29.9", text(activity, R.id.shop_price));
        assertEquals("满2件享9折", text(activity, R.id.tvPromotionContent));
        assertEquals(1, count(activity, R.id.lvDescription));
        assertEquals(3, count(activity, R.id.lvParam));
        assertEquals(2, count(activity, R.id.lvComment));
        // One good review out of three gives 1/3, shown as a percentage with two decimals.
        assertEquals("33.33%", text(activity, R.id.jishu));
        Backend.await(() -> groups(activity) == 1);
        ExpandableListView cars = activity.findViewById(R.id.elCat);
        assertEquals(4, cars.getExpandableListAdapter().getChildrenCount(0));
        click(activity, R.id.btnShowDrawer);
        // Twenty rounds of 50 ms give about a second of looper time, and each round draws the
        // whole window into a 480×800 bitmap so the drawer animation advances.
        for (int i = 0; i < 20; i++) { // the drawer slides in as frames are drawn
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            activity.getWindow().getDecorView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888)));
        }
        assertTrue(((DrawerLayout) activity.findViewById(R.id.dlDrawerLayout)).isDrawerOpen(Gravity.RIGHT));
        click(activity, R.id.rlshareqingan);

        // As a guest: 2 into the guest cart; buying asks for the login first.
        ((EditText) activity.findViewById(R.id.etCount)).setText("2");
        click(activity, R.id.btnAddToCart);
        // A guest's cart is kept locally: the stored string must hold goods info id 1001 and count
        // 2 between the ——separators.
        Backend.await(() -> new Preferences(context).get("local_cart", "").contains("——1001——2——"));
        assertEquals("已加入", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.btnAtonceBuy);
        // Buying as a guest starts LoginActivity for a result instead of an order.
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // Logging in reloads the page for the enterprise user without doubling its lists.
        UserManager.getInstance().login(context, "hengyuan", "123456", null);
        TextView badge = activity.findViewById(R.id.tvCartNumber);
        // Logging in through UserManager reloads the open page. The enterprise user sees 27.0
        // instead of the promotion's 29.9, and the cart badge appears.
        Backend.await(() -> badge.getVisibility() == View.VISIBLE && text(activity, R.id.shop_price).equals("¥27.0"));
        assertListsOnce(activity);
        // Feeds RESULT_OK back for the login request. The started activities are then cleared, so
        // later lookups see only what comes after.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
        shadowOf(activity).clearNextStartedActivities();
        Backend.awaitReplies(); // the reload on coming back from the login
        assertEquals("¥27.0", text(activity, R.id.shop_price));
        int units = 0;
        // Sums goodsNum over every server cart line of customer 8002, so the badge is compared
        // with whatever that user's cart already held.
        for (Store.CartLine l : server.store.cart.lines) units += "8002".equals(l.customerId) ? l.goodsNum : 0;
        assertEquals(String.valueOf(units), badge.getText().toString());

        // As the user: 3 more into the user's cart and the badge counts them; buy now opens the order.
        ((EditText) activity.findViewById(R.id.etCount)).setText("3");
        click(activity, R.id.btnAddToCart);
        String more = String.valueOf(units + 3);
        Backend.await(() -> badge.getText().toString().equals(more));
        assertEquals("已加入", ShadowToast.getTextOfLatestToast());
        // The line for 1001 must hold at least the 3 just added. It may hold more if the user's
        // cart already had some.
        Store.CartLine line = Store.first(server.store.cart.lines, l -> "8002".equals(l.customerId) && "1001".equals(l.goodsInfoId));
        assertTrue(line.goodsNum >= 3);
        click(activity, R.id.btnAtonceBuy);
        // Buy now reaches the server before it starts the order screen, so the case waits for the
        // started intent.
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdressActivity.class.getName(), order.getComponent().getClassName());
        // The order screen gets the cart ids in "list" and the prepared order as JSON in
        // "responseString". Its first cart entry must be that id at the enterprise price, 27.00.
        String cartId = order.getStringArrayExtra("list")[0];
        JSONObject prepared = new JSONObject(order.getStringExtra("responseString")).getJSONObject("result");
        assertEquals(cartId, prepared.getJSONArray("shoppingCartVos").getJSONObject(0).getString("shoppingcartId"));
        assertEquals("27.00", prepared.getJSONArray("shoppingCartVos").getJSONObject(0).getString("transactionPrice"));

        click(activity, R.id.rlAppriseAll);
        Intent reviews = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvaluateListActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals("1001", reviews.getStringExtra("id"));
        click(activity, R.id.rlshareroweman);
        assertEquals(CartActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // After the user logs out the page falls back to the guest's promotion price. The lists
        // must still hold each entry once.
        UserManager.getInstance().clearUserInfo(true);
        Backend.await(() -> text(activity, R.id.shop_price).equals("¥29.9"));
        assertListsOnce(activity);
    }

    /** The lists of 1001 hold what it has once, after the replies of every reload are in. */
    private static void assertListsOnce(Activity activity) {
        // Waits for every pending reply first, so a late reload that appended duplicates would
        // show in the counts.
        Backend.awaitReplies();
        assertEquals(3, count(activity, R.id.lvParam));
        assertEquals(2, count(activity, R.id.lvComment));
        assertEquals(1, count(activity, R.id.lvDescription));
        assertEquals(1, groups(activity));
    }

    @Test
    public void anEnterpriseUserSeesTheVipPriceOthersTheListPrice() {
        // 1002 has no promotion: 58.0, VIP 52.0.
        CommodityDetailActivity guest = open("1002", "502");
        // 1002 has no promotion, so a guest sees the list price 58.0 with an empty price label.
        assertEquals("¥58.0", text(guest, R.id.shop_price));
        assertEquals("", text(guest, R.id.tvCurrent));
        // zhangwei is not an enterprise user and still sees 58.0. Only hengyuan, after its login
        // reports enterprise, gets the VIP 52.0 labelled 会员价.
        Backend.login("zhangwei");
        assertEquals("¥58.0", text(open("1002", "502"), R.id.shop_price));
        UserManager.getInstance().clearUserInfo(false);
        UserManager.getInstance().login(context, "hengyuan", "123456", null);
        Backend.await(() -> UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getUserInfo().enterprise);
        CommodityDetailActivity vip = open("1002", "502");
        assertEquals("¥52.0", text(vip, R.id.shop_price));
        assertEquals("会员价", text(vip, R.id.tvCurrent));
    }

    @Test
    public void quantityStaysBetweenOneAnd9999() {
        CommodityDetailActivity activity = open("1002", "502");
        EditText quantity = activity.findViewById(R.id.etCount);
        // Typing 12000 is clamped to 9999 with the range toast. "00" becomes 1, and the minus
        // button at 1 keeps it at 1.
        quantity.setText("12000");
        assertEquals("9999", quantity.getText().toString());
        assertEquals("数量范围1-9999", ShadowToast.getTextOfLatestToast());
        quantity.setText("00");
        assertEquals("1", quantity.getText().toString());
        click(activity, R.id.ivDes);
        assertEquals("1", quantity.getText().toString());
        click(activity, R.id.ivAdd);
        click(activity, R.id.ivAdd);
        assertEquals("3", quantity.getText().toString());
        // A typed 0 empties the field. Resetting the toasts first makes the range toast checked
        // next come from the add-to-cart click on an empty quantity.
        quantity.setText("0");
        assertEquals("", quantity.getText().toString());
        ShadowToast.reset();
        click(activity, R.id.btnAddToCart);
        assertEquals("数量范围1-9999", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteTurnsOnAndOffAndThePageShowsIt() {
        Backend.login("zhangwei");
        // The delete_pressed colour marks a product that is a favourite, and color_333 marks one
        // that is not.
        int on = context.getResources().getColor(R.color.delete_pressed);
        CommodityDetailActivity activity = open("1009", "509");
        TextView favourite = activity.findViewById(R.id.btnkeeplove);
        click(activity, R.id.rlshareLovr);
        Backend.await(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(on, favourite.getCurrentTextColor());
        // Customer 8001 is zhangwei's id, as LoginActivityTest also checks.
        assertEquals(List.of("1009"), server.store.favourites.get("8001"));

        // A second page for the same product must read the favourite state back from the server
        // and show it as on.
        TextView again = open("1009", "509").findViewById(R.id.btnkeeplove);
        Backend.await(() -> again.getCurrentTextColor() == on);
        // Clicking on the first page again cancels the favourite, emptying 8001's list on the
        // server.
        click(activity, R.id.rlshareLovr);
        Backend.await(() -> "已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(context.getResources().getColor(R.color.color_333), favourite.getCurrentTextColor());
        assertEquals(List.of(), server.store.favourites.get("8001"));
    }
}
