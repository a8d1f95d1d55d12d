/*
 * Caches the child views of one cart_item row, so CartAdapter.getView looks them up once per
 * inflated view and reuses them through the view's tag. The same holder serves both product rows
 * and car rows, and getView shows or hides the header, divider, status and quantity views to suit
 * each kind.
 */
package com.welnora.shoppingcart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnora.R;

class CartViewHolder {
    final CartAdapter owner;
    TextView nameTv;
    TextView priceTv;
    TextView quantityTv;
    TextView tagTv;
    TextView statusTv;
    TextView specTv;
    CheckBox checkBox;
    ImageView imageView;
    ImageView brandIv;
    TextView brandTv;
    View headerView;
    View dividerView;

    /**
     * Each lookup returns null when the layout lacks that id, and a cast fails if the id names a
     * view of another type.
     */
    public CartViewHolder(CartAdapter owner, View view) {
        this.owner = owner;
        this.nameTv = (TextView) view.findViewById(R.id.cart_item_name);
        this.priceTv = (TextView) view.findViewById(R.id.tv_price);
        this.checkBox = (CheckBox) view.findViewById(R.id.cb_select);
        this.imageView = (ImageView) view.findViewById(R.id.img_shoper);
        this.specTv = (TextView) view.findViewById(R.id.tv_size);
        this.quantityTv = (TextView) view.findViewById(R.id.tv_quantity);
        this.tagTv = (TextView) view.findViewById(R.id.tv_tag);
        this.statusTv = (TextView) view.findViewById(R.id.tv_status);
        this.dividerView = view.findViewById(R.id.divider);
        this.brandTv = (TextView) view.findViewById(R.id.car_brand);
        this.brandIv = (ImageView) view.findViewById(R.id.cart_car_logo);
        this.headerView = view.findViewById(R.id.genau_car_info);
    }
}
