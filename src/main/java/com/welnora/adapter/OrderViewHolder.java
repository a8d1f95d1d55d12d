/*
 * Holds the views of one order row for OrderAdapter, found once when item_order is inflated. The
 * four package-private fields are written by OrderAdapter.getView; the private ones are looked up
 * here and reachable only inside this class.
 */
package com.welnora.adapter;

import android.view.View;
import android.widget.TextView;

import com.welnora.R;
import com.welnora.view.MyListView;

class OrderViewHolder {
    final OrderAdapter adapter;
    TextView orderNoText;//订单编号
    TextView shippingPersonText;//收货人
    MyListView goodsList;//商品列表
    TextView statusText;//订单状态
    private TextView priceText;
    private TextView quantityText;
    private TextView totalText;
    private TextView remarkText;

    public OrderViewHolder(OrderAdapter adapter, View view) {
        this.adapter = adapter;
        orderNoText = (TextView) view.findViewById(R.id.item_order_no);
        shippingPersonText = (TextView) view.findViewById(R.id.item_shipping_person);
        // The status shows in the item_unshipped view, where OrderAdapter writes its single status
        // value for every row.
        statusText = (TextView) view.findViewById(R.id.item_unshipped);
        priceText = (TextView) view.findViewById(R.id.item_price);
        quantityText = (TextView) view.findViewById(R.id.item_amount);
        totalText = (TextView) view.findViewById(R.id.item_total_amount);
        remarkText = (TextView) view.findViewById(R.id.item_remark);
        // OrderAdapter sets a fresh GoodsAdapter on this nested list each time the row is bound.
        goodsList = (MyListView) view.findViewById(R.id.order_list);
    }
}
