/*
 * Keeps the image, name, price and add-button views of one item_shopping_car row, found once by id
 * when ShoppingCartAdapter inflates the row; the add button is a TextView that the adapter tags
 * with the row's bean.
 */
package com.welnora.adapter;

import android.view.View;
import android.widget.TextView;

import com.welnora.R;
import com.welnora.view.roundedimageview.RoundedImageView;

class ShoppingCartViewHolder {
    final ShoppingCartAdapter adapter;
    RoundedImageView image;// 配件图片
    TextView nameText;// 配件名称
    TextView priceText;// 配件价格
    TextView addButton;// 加入购物车

    public ShoppingCartViewHolder(ShoppingCartAdapter adapter, View view) {
        this.adapter = adapter;
        image = (RoundedImageView) view.findViewById(R.id.image);
        nameText = (TextView) view.findViewById(R.id.nameTxt);
        priceText = (TextView) view.findViewById(R.id.goodsPriceText);
        addButton = (TextView) view.findViewById(R.id.addButton);
    }
}
