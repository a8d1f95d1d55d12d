/*
 * Caches the four views of a cart row in item_cart_inquiry, found once by id when
 * CartInquiryAdapter inflates the row, so recycled rows rebind without another lookup. The picture
 * is cast to RoundedImageView.
 */
package com.welnora.adapter;

import android.view.View;
import android.widget.TextView;

import com.welnora.R;
import com.welnora.view.roundedimageview.RoundedImageView;

class CartViewHolder {

    final CartInquiryAdapter adapter;

    TextView nameText;
    TextView priceText;
    TextView quantityText;
    RoundedImageView pictureView;

    public CartViewHolder(CartInquiryAdapter adapter, View root) {
        this.adapter = adapter;
        nameText = (TextView) root.findViewById(R.id.auto_brand);
        priceText = (TextView) root.findViewById(R.id.price_inquiry_cars);
        quantityText = (TextView) root.findViewById(R.id.quantity_inquiry_cars);
        pictureView = (RoundedImageView) root.findViewById(R.id.picture_inquiry_cars);
    }
}
