/*
 * Drives the order confirmation screen end to end in Robolectric against the stub shop server:
 * each test fetches the order data the checkout would, opens AdressActivity with it, then clicks
 * and types through its views and reads the labels back. Sub-screens (cart list, invoice, payment
 * method, address list) are built from the intents the screen starts, and their results are handed
 * back with receiveResult, so each step depends on the state the one before left. Placing the
 * order is checked twice: on the intent sent to PayActivity, and on the order, points, coupon and
 * cart rows the stub store holds afterwards.
 */
package com.welnora.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welnora.Backend;
import com.welnora.R;
import com.welnora.activity.AdressActivity;
import com.welnora.activity.CartListActivity;
import com.welnora.activity.PayActivity;
import com.welnora.activity.PayMethodActivity;
import com.welnora.activity.TicketActivity;
import com.welnora.address.ShoppingAddressActivity;
import com.welnora.bean.PayinfoBean;
import com.welnora.module.api.ApiManager;
import com.welnora.stubs.ShopServer;
import com.welnora.stubs.Store;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class OrderConfirmTest {
    /**
     * Stub backend started for each test; its store is read after submission to see what the
     * screen actually sent.
     */
    ShopServer server;
    /**
     * The customer with id 8001, the same id open() puts in the request; tests change its points
     * before open() so the screen loads the changed value.
     */
    Store.User user;
    /**
     * Set by open(); every helper and assertion reads views from this instance, so open() must run
     * first in each test.
     */
    AdressActivity confirm;

    @Before
    public void setUp() {
        // Starts the stub backend and logs in before the store's user is fetched, so the order
        // data is requested as a logged-in customer.
        server = Backend.start();
        Backend.login("zhangwei");
        user = server.store.user("8001");
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    @Test
    public void confirmsTheOrderAndPlacesIt() throws Exception {
        open("7001", "7002");
        // The address row shows the mobile masked; the full number only reaches PayActivity.
        assertEquals("张伟 138****001 北京 北京市 海淀区 中关村大街27号",
                text(R.id.user) + " " + text(R.id.phone) + " " + text(R.id.adress));
        // Two rows total 257.80 with 0.00 freight, 320 points usable and one coupon usable.
        assertEquals("共2件 257.80 0.00 320积分可用 1张可用", text(R.id.num) + " " + text(R.id.tv_total_price) + " "
                + text(R.id.tv_traffic_price) + " " + text(R.id.adressPoints) + " " + text(R.id.tv_num_ticket));
        assertEquals("总额:¥257.80", text(R.id.finalPrice));
        // The enlarge button opens a cart list holding just the two rows being ordered.
        confirm.findViewById(R.id.adress_amplify).performClick();
        CartListActivity goods = Robolectric.buildActivity(CartListActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        assertEquals(2, ((ListView) goods.findViewById(R.id.cart_listview_enquiry)).getAdapter().getCount());
        assertEquals("共2件", ((TextView) goods.findViewById(R.id.title_word)).getText().toString());

        // Coupon, points (the buttons step by 100 and stop at the cap; the typed value counts), remark.
        pickCoupon();
        assertEquals("满200减20 20.00", text(R.id.spinner) + " " + text(R.id.tv_discount));
        // Three steps of 100 reach 300; a fourth would make 400, over the 320 usable, so the next
        // click stops at 320.
        for (int i = 0; i < 3; i++) confirm.findViewById(R.id.points_increase).performClick();
        assertEquals("300", text(R.id.points_input));
        confirm.findViewById(R.id.points_increase).performClick();
        assertEquals("320", text(R.id.points_input));
        ((EditText) confirm.findViewById(R.id.points_input)).setText("150");
        // The typed 150 replaces the stepped value; 100 points count as 1.00, so 150 points give
        // 1.50 off.
        assertEquals("1.50", text(R.id.tv_jifeng));
        // 257.80 - 20.00 coupon - 1.50 points = 236.30.
        assertEquals("总额:¥236.30", text(R.id.finalPrice));
        EditText remark = confirm.findViewById(R.id.other_edt);
        remark.setText("请在工作日送货，到了先打电话，门卫处代收也可以，谢谢。包装请结实一些，刹车片怕磕碰，多谢多谢多谢");
        // The longer remark is cut to 45 characters and a toast states the limit.
        assertEquals(45, remark.length());
        assertEquals("最多可输入45字", ShadowToast.getTextOfLatestToast());

        // The invoice from TicketActivity, cash on delivery from PayMethodActivity (a Beijing address).
        confirm.findViewById(R.id.information).performClick();
        Intent ticketIntent = shadowOf(confirm).getNextStartedActivity();
        TicketActivity ticket = Robolectric.buildActivity(TicketActivity.class, ticketIntent).setup().get();
        ticket.findViewById(R.id.has_reason_radio).performClick();
        ((EditText) ticket.findViewById(R.id.content_edit)).setText("北京张伟汽配商行");
        ticket.findViewById(R.id.btn_ok).performClick();
        // The invoice screen's result is handed back by hand, as the system would on return.
        shadowOf(confirm).receiveResult(ticketIntent, shadowOf(ticket).getResultCode(), shadowOf(ticket).getResultIntent());
        assertEquals("单位", text(R.id.bill_btn));
        // Cash on delivery is on offer because the default address is in Beijing; in the second
        // test a Shanghai address blocks this screen.
        confirm.findViewById(R.id.layouPayMethod).performClick();
        Intent payMethodIntent = shadowOf(confirm).getNextStartedActivity();
        PayMethodActivity payMethod = Robolectric.buildActivity(PayMethodActivity.class, payMethodIntent).setup().get();
        payMethod.findViewById(R.id.cb_cash_delivery).performClick();
        shadowOf(confirm).receiveResult(payMethodIntent, shadowOf(payMethod).getResultCode(), shadowOf(payMethod).getResultIntent());
        assertEquals("货到付款", text(R.id.pay_btn));

        confirm.findViewById(R.id.btnCommitOrder).performClick();
        // Submission goes through the stub server asynchronously, so the test waits until the
        // screen starts its next activity.
        Backend.await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        ArrayList<PayinfoBean> orders = pay.getParcelableArrayListExtra("price");
        assertEquals("236.30", orders.get(0).getOrderPrice());
        // The default true makes a missing extra fail; cash on delivery must send false.
        assertFalse(pay.getBooleanExtra("onLine", true));
        assertEquals("张伟 13800000001", pay.getStringExtra("name") + " " + pay.getStringExtra("tel"));
        // The confirmation screen finishes itself once it hands over to payment.
        assertTrue(confirm.isFinishing());

        Store.Order order = server.store.cart.orders.get(0);
        assertEquals(orders.get(0).getOrderId(), order.orderId);
        // The stored order carries the typed points, the picked coupon's code, the payment and
        // invoice choices and the 45-character remark.
        assertEquals("0 150 CP80010001 2 0 北京张伟汽配商行 45", order.status + " " + order.points + " " + order.codeNo + " "
                + order.paymentId + " " + order.invoiceType + " " + order.invoiceTitle + " " + order.remark.length());
        // 320 - 150 points spent = 170 left.
        assertEquals(170, user.points);
        assertEquals(2, user.coupons.get(0).status);
        // The ordered cart rows are removed from the cart.
        assertNull(Store.first(server.store.cart.lines, l -> l.shoppingCartId == 7001 || l.shoppingCartId == 7002));
    }

    @Test
    public void pointsAreCappedInTensAndTheTotalCountsFreight() throws Exception {
        // Set before open() so the loaded order data includes it.
        user.points = 995;
        open("7001");
        // min(995 points, 1000 per order, 10% of 59.80 = 598)
        assertEquals("598积分可用 10.00 0张可用", text(R.id.adressPoints) + " " + text(R.id.tv_traffic_price) + " "
                + text(R.id.tv_num_ticket));
        // 59.80 of goods plus 10.00 freight.
        assertEquals("总额:¥69.80", text(R.id.finalPrice));
        // Max rounds the 598 cap down to tens: 590 points = 5.90 off, and 69.80 - 5.90 = 63.90.
        confirm.findViewById(R.id.points_consume_max).performClick();
        assertEquals("590", text(R.id.points_input));
        assertEquals("总额:¥63.90", text(R.id.finalPrice));
        ((EditText) confirm.findViewById(R.id.points_input)).setText("700");
        // The typed 700 is over the cap, so the field is replaced by the cap, written as a
        // decimal, with a toast.
        assertEquals("598.0", text(R.id.points_input));
        assertEquals("可使用积分最大为598.0", ShadowToast.getTextOfLatestToast());
        ((EditText) confirm.findViewById(R.id.points_input)).setText("500");
        // From 500 a step of 100 would pass 598, so it stops at the cap rounded down to tens, 590.
        confirm.findViewById(R.id.points_increase).performClick();
        assertEquals("590", text(R.id.points_input));
        confirm.findViewById(R.id.points_decrease).performClick();
        assertEquals("490", text(R.id.points_input));

        // Another address, chosen from the list: not Beijing, so online payment only.
        pickShanghaiAddress();
        // Away from Beijing the payment label falls back to online payment and the method screen
        // refuses to open.
        assertEquals("在线支付", text(R.id.pay_btn));
        confirm.findViewById(R.id.layouPayMethod).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    @Test
    public void tooFewPointsLeaveTheFieldEmptyAndTheLoadingPopupClosesOnATap() throws Exception {
        // 5 points are below the 10-point step, so neither max nor increase can put a value in the
        // field.
        user.points = 5;
        open("7001");
        assertEquals("5积分可用", text(R.id.adressPoints));
        confirm.findViewById(R.id.points_consume_max).performClick();
        confirm.findViewById(R.id.points_increase).performClick();
        // The field stays empty and the total stays at 69.80.
        assertEquals(" 总额:¥69.80", text(R.id.points_input) + " " + text(R.id.finalPrice));

        // Ticking the points checkbox shows a loading popup; a tap on its content dismisses it.
        confirm.findViewById(R.id.points_checkbox).performClick();
        PopupWindow loading = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        loading.getContentView().performClick();
        assertFalse(loading.isShowing());
    }

    @Test
    public void anotherAddressDropsTheCouponSoTheOrderIsWhatIsShown() throws Exception {
        open("7001", "7002");
        pickCoupon();
        // 257.80 minus the 20.00 coupon.
        assertEquals("总额:¥237.80", text(R.id.finalPrice));
        pickShanghaiAddress();
        // Changing the address resets the coupon to none and the discount to 0.00.
        assertEquals("不使用优惠券 0.00", text(R.id.spinner) + " " + text(R.id.tv_discount));
        String shown = text(R.id.finalPrice);
        confirm.findViewById(R.id.btnCommitOrder).performClick();
        Backend.await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Store.Order order = server.store.cart.orders.get(0);
        // Formatted as the label is, the stored price equals the total shown at submission, which
        // no longer includes the dropped coupon.
        assertEquals(shown, String.format("总额:¥%.2f", order.orderPrice));
        assertNull(order.codeNo);
    }

    /**
     * Opens the coupon popup and clicks the entry at position 1, which the tests above expect to
     * be the 20.00-off coupon.
     */
    private void pickCoupon() {
        confirm.findViewById(R.id.coupon).performClick();
        ListView coupons = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        coupons.performItemClick(coupons.getAdapter().getView(1, null, coupons), 1, 1);
    }

    /** Chooses the second address (Shanghai) from the list, as the address row does, and waits for the reload. */
    private void pickShanghaiAddress() {
        confirm.findViewById(R.id.addressLayout).performClick();
        Intent listIntent = shadowOf(confirm).getNextStartedActivity();
        ShoppingAddressActivity list = Robolectric.buildActivity(ShoppingAddressActivity.class, listIntent).setup().get();
        ListView rows = list.findViewById(R.id.listview_addresses);
        Backend.await(() -> rows.getAdapter().getCount() == 2);
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        shadowOf(confirm).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        Backend.await(() -> text(R.id.adress).startsWith("上海"));
    }

    /** Opens the order confirmation as the cart's checkout does: with suborderForApp.htm's reply and the row ids. */
    private void open(String... cartIds) throws Exception {
        // The same customer id as user, plus the cart row ids to order.
        JSONObject body = new JSONObject().put("customerId", "8001").put("vip", "0")
                .put("shoppingcartIds", new JSONArray(cartIds)).put("addressId", "");
        // Calls the real API client synchronously with execute(); its raw reply string becomes the
        // screen's input.
        String reply = ApiManager.service2.loadOrderData(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                body.toString())).execute().body();
        // The screen receives both the reply and the row ids, as the extras responseString and
        // list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdressActivity.class)
                .putExtra("responseString", reply).putExtra("list", cartIds);
        confirm = Robolectric.buildActivity(AdressActivity.class, intent).setup().get();
    }

    /**
     * Reads the text of any TextView on the confirmation screen; an id of another view type fails
     * the cast.
     */
    private String text(int id) {
        return ((TextView) confirm.findViewById(id)).getText().toString();
    }
}
