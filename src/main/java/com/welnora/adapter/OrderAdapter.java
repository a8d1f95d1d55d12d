/*
 * Shows orders, each row with its number, shipping person, a nested goods list and a status text.
 * getItemViewType chooses the layout: positions inside the orders list use item_order with an
 * OrderViewHolder, any other position uses order_footer with an OrderFooterViewHolder. The nested
 * list gets a new GoodsAdapter on each bind, and the one status field is shown on every order row.
 */
package com.welnora.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welnora.R;
import com.welnora.bean.MyOrderBean;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
    private Context context;
    private List<MyOrderBean> orders;
    /**
     * All rows show this same value; this class does not assign it.
     */
    private String status;//订单状态

    public OrderAdapter(Context context, List<MyOrderBean> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int i) {
        return orders.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 orders, positions 0 to 2 give type 1 and any position from 3 up gives type 2.
        return position < orders.size() ? 1 : 2;
    }

    @Override
    public int getViewTypeCount() {
        // ListView recycles views per type and needs every type below this count, so types 0 to 2
        // fit.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Because recycling is per type, a convertView passed in here carries the holder class
        // that matches its branch, so the casts below hold.
        switch (getItemViewType(position)) {
            case 1:
                OrderViewHolder viewHolder = null;
                if (null == convertView) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
                    viewHolder = new OrderViewHolder(this, convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (OrderViewHolder) convertView.getTag();
                }
                MyOrderBean order = orders.get(position);
                if (order != null) {
                    //订单编号
                    viewHolder.orderNoText.setText(order.orderNo);
                    //收货人
                    viewHolder.shippingPersonText.setText(order.shippingPerson);
                    //商品列表
                    GoodsAdapter adapter = new GoodsAdapter(context, order.goods);
                    viewHolder.goodsList.setAdapter(adapter);
                    //订单状态
                    viewHolder.statusText.setText(status);
                }
                break;
            case 2:
                // The footer holder is built and cached on the view; this method sets no text on
                // it.
                if (null == convertView) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.order_footer, parent, false);
                    OrderFooterViewHolder footerViewHolder = new OrderFooterViewHolder(this, convertView);
                    convertView.setTag(footerViewHolder);
                } else {
                    OrderFooterViewHolder footerViewHolder = (OrderFooterViewHolder) convertView.getTag();
                }
                break;
        }
        return convertView;
    }
}
