/*
 * Caches the title, brand icon and nested cars list of an inquiry row in item_inquiry_cartinquiry.
 * CartInquiryAdapter uses it to rebind a recycled row and attach a new CarsDetailAdapter to
 * carsList.
 */
package com.welnora.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnora.R;
import com.welnora.view.MyListView;

class InquiryViewHolder2 {

    final CartInquiryAdapter adapter;

    TextView titleText;
    ImageView iconView;
    MyListView carsList;

    public InquiryViewHolder2(CartInquiryAdapter adapter, View root) {
        this.adapter = adapter;
        titleText = (TextView) root.findViewById(R.id.auto_brand);
        carsList = (MyListView) root.findViewById(R.id.myListView_cartinquiry);
        iconView = (ImageView) root.findViewById(R.id.auto_icon_cartinquiry);
    }
}
