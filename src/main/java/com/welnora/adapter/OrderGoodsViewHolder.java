/*
 * Caches the five views of one goods row inside an order's nested list, found once per inflated
 * row for GoodsAdapter.
 */
package com.welnora.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnora.R;

class OrderGoodsViewHolder {
    final GoodsAdapter adapter;
    TextView nameText;//商品名称
    TextView priceText;//商品价格
    TextView quantityText;//商品数量
    TextView amountText;//商品小计
    ImageView imageView;//商品图标

    public OrderGoodsViewHolder(GoodsAdapter adapter, View view) {
        this.adapter = adapter;
        nameText = (TextView) view.findViewById(R.id.item_name);
        // The price reads from the item_discount id, the same id GoodsViewHolder uses for its spec
        // text.
        priceText = (TextView) view.findViewById(R.id.item_discount);
        quantityText = (TextView) view.findViewById(R.id.item_quantity_text);
        amountText = (TextView) view.findViewById(R.id.item_money_text);
        imageView = (ImageView) view.findViewById(R.id.image);
    }
}
