/*
 * Drives the payment screen under Robolectric with two unpaid orders put into the shop server's
 * store before each test. The open helper rebuilds the Intent the confirmation step sends, with
 * one PayinfoBean per order plus the delivery details, so each test starts from the same screen.
 * One test checks the amounts and contact lines shown, that the two pay methods exclude each
 * other, and that paying leaves the orders unpaid. The other follows the view-order button's
 * countdown until it opens MyOrderActivity. Backend.start and Backend.settle bracket every test.
 */
package com.welnora.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welnora.Backend;
import com.welnora.R;
import com.welnora.bean.PayinfoBean;
import com.welnora.stubs.ShopServer;
import com.welnora.stubs.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    private ShopServer server;
    private List<Store.Order> orders;

    @Before
    public void setUp() {
        server = Backend.start();
        // Both orders belong to customer 8001 and start in status 0. Their orderPrice is price
        // times num, and the amounts asserted below rely on that.
        orders = List.of(Orders.add(server, "8001", "1003", 2, 0), Orders.add(server, "8001", "1002", 1, 0));
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    /** The screen as the order confirmation opens it once the orders are placed. */
    private PayActivity open(boolean online) {
        // The extra is named "price" but carries the code, id and price of each order; orderPrice
        // goes in as the text of its double.
        ArrayList<PayinfoBean> price = new ArrayList<>();
        for (Store.Order o : orders) {
            PayinfoBean bean = new PayinfoBean();
            bean.setOrderCode(o.orderCode);
            bean.setOrderId(o.orderId);
            bean.setOrderPrice(String.valueOf(o.orderPrice));
            price.add(bean);
        }
        Intent intent = new Intent().putExtra("onLine", online).putParcelableArrayListExtra("price", price)
                .putExtra("name", "张伟").putExtra("address", "北京 北京市 朝阳区 建国路88号").putExtra("tel", "13800000001");
        // setup() takes the activity through create, start and resume, so the countdown is already
        // running when it returns.
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    private static String text(PayActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOrdersAndPayingLeavesThemUnpaid() {
        PayActivity activity = open(true);
        // Each line pairs an order code with its own orderPrice: 90.00 for two of product 1003 and
        // 58.00 for one of 1002. Their sum, 148.00, is what money_tv must show.
        assertEquals("订单号：" + orders.get(0).orderCode + " ¥90.00\n订单号：" + orders.get(1).orderCode + " ¥58.00",
                text(activity, R.id.look_order_num));
        assertEquals("¥148.00 张伟 北京 北京市 朝阳区 建国路88号 13800000001", text(activity, R.id.money_tv) + " "
                + text(activity, R.id.customer_names) + " " + text(activity, R.id.customer_address) + " "
                + text(activity, R.id.customer_phone));
        CheckBox alipay = activity.findViewById(R.id.zhifubao_cb);
        CheckBox wechat = activity.findViewById(R.id.weixin_cb);
        // Clicking one box must uncheck the other, and each method in turn is then tried on the
        // pay button.
        for (CheckBox method : new CheckBox[]{alipay, wechat}) {
            method.performClick();
            assertTrue(method.isChecked());
            assertFalse((method == alipay ? wechat : alipay).isChecked());
            // The toast is reset so the await below can be met only by the toast from this click.
            ShadowToast.reset();
            activity.findViewById(R.id.pay_btn).performClick();
            Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("订单未支付，可在我的订单中继续支付", ShadowToast.getTextOfLatestToast());
        }
        // Neither pay attempt changed the status of any order in the store.
        for (Store.Order o : orders) assertEquals(0, o.status);

        // Cash on delivery: nothing to pay here.
        assertEquals(View.GONE, open(false).findViewById(R.id.pay_rl).getVisibility());
    }

    @Test
    public void viewOrderStaysLockedWithTheSecondsShownWhileTheCountdownRuns() {
        PayActivity activity = open(true);
        TextView viewOrder = activity.findViewById(R.id.view_order);
        assertFalse(viewOrder.isClickable());
        // The label counts whole seconds: 4 at first and 2 after two seconds. After five seconds
        // the button unlocks and drops the suffix.
        assertEquals("查看订单(4S)", viewOrder.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(viewOrder.isClickable());
        assertEquals("查看订单(2S)", viewOrder.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(viewOrder.isClickable());
        assertEquals("查看订单", viewOrder.getText().toString());
        viewOrder.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        // The started MyOrderActivity gets pay=true.
        assertTrue(next.getBooleanExtra("pay", false));
    }
}
