/*
 * Holds the views of one favorite-goods row, found by id once when FavoriteGoodsAdapter inflates
 * item_favorite_goods, so later binds of a recycled row skip the lookups.
 */
package com.welnora.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnora.R;

class GoodsViewHolder {
    final FavoriteGoodsAdapter adapter;
    ImageView goodsImage;//商品图标
    TextView goodsName;//商品名称
    TextView specText;//商品规格
    TextView priceText;//价格
    TextView favoriteButton;//取消收藏

    public GoodsViewHolder(FavoriteGoodsAdapter adapter,View view) {
        this.adapter=adapter;
        goodsImage= (ImageView) view.findViewById(R.id.good_img);
        goodsName= (TextView) view.findViewById(R.id.good_name);
        // The spec text uses the item_discount view and the price the good_vip_price view,
        // whichever price the adapter chooses.
        specText= (TextView) view.findViewById(R.id.item_discount);
        priceText= (TextView) view.findViewById(R.id.good_vip_price);
        favoriteButton= (TextView) view.findViewById(R.id.favorite_button);
    }
}
