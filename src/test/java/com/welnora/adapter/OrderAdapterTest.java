/*
 * Builds one row with OrderAdapter for a single order holding one goods item. It checks the order
 * number and recipient, then the nested goods list's name, price and quantity. The activity is
 * only a context for inflating; the adapter is never attached to it.
 */
package com.welnora.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.welnora.Backend;
import com.welnora.R;
import com.welnora.activity.WeChatActivity;
import com.welnora.bean.GoodsBean;
import com.welnora.bean.MyOrderBean;
import com.welnora.view.MyListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderAdapterTest {

    @After
    public void tearDown() {
        Backend.settle();
    }

    @Test
    public void anOrderRowShowsItsGoodsWithPriceAndQuantityInTheirOwnViews() {
        // The activity provides the context and theme used to inflate rows.
        WeChatActivity activity = Robolectric.buildActivity(WeChatActivity.class).setup().get();
        List<GoodsBean> goods = new ArrayList<>(Collections.singletonList(
                new GoodsBean(Backend.start().img("p_bulb"), "远光灯泡", "3", "12.50")));
        List<MyOrderBean> orders = new ArrayList<>(Collections.singletonList(new MyOrderBean("NO1001", "张伟", goods, null)));
        // A null convertView forces a freshly inflated row. The FrameLayout parent supplies layout
        // parameters for inflation.
        View row = new OrderAdapter(activity, orders).getView(0, null, new FrameLayout(activity));
        assertEquals("NO1001", ((TextView) row.findViewById(R.id.item_order_no)).getText().toString());
        assertEquals("张伟", ((TextView) row.findViewById(R.id.item_shipping_person)).getText().toString());

        ListAdapter goodsAdapter = ((MyListView) row.findViewById(R.id.order_list)).getAdapter();
        // The nested list is fed the same goods objects that were passed in, not copies built from
        // them.
        assertEquals(goods.get(0), goodsAdapter.getItem(0));
        View goodsRow = goodsAdapter.getView(0, null, new FrameLayout(activity));
        assertEquals("远光灯泡", ((TextView) goodsRow.findViewById(R.id.item_name)).getText().toString());
        assertEquals("12.50", ((TextView) goodsRow.findViewById(R.id.item_discount)).getText().toString());
        // The quantity gets an "x" prefix, so "3" is shown as "x3".
        assertEquals("x3", ((TextView) goodsRow.findViewById(R.id.item_quantity_text)).getText().toString());
    }
}
