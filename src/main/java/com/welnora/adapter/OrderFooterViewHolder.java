/*
 * Looks up the views of the order footer layout once, when OrderAdapter inflates order_footer.
 * Every field is private and the class has no accessors, so only this constructor touches them.
 */
package com.welnora.adapter;

import android.view.View;
import android.widget.TextView;

import com.welnora.R;
import com.welnora.view.MyListView;

class OrderFooterViewHolder {
    final OrderAdapter adapter;
    private TextView titleText;
    private TextView subtitleText;
    private TextView priceText;
    private TextView quantityText;
    private TextView amountText;
    private TextView statusText;
    private TextView actionText;
    private MyListView goodsList;
    public OrderFooterViewHolder(OrderAdapter adapter, View view){
        this.adapter=adapter;
        titleText= (TextView) view.findViewById(R.id.title);
        subtitleText= (TextView) view.findViewById(R.id.subtitle);
        // The footer's price uses the footer_price id, apart from the item_price id of an order
        // row.
        priceText= (TextView) view.findViewById(R.id.footer_price);
        quantityText= (TextView) view.findViewById(R.id.quantity);
        amountText= (TextView) view.findViewById(R.id.amount);
        statusText= (TextView) view.findViewById(R.id.status);
        actionText= (TextView) view.findViewById(R.id.action);
        goodsList= (MyListView) view.findViewById(R.id.goods_list);
    }
}
