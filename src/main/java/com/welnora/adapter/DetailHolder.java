/*
 * Caches the child views of one row, each found once by ID from the row's root view. A field is
 * null when the inflated layout lacks its ID, and a cast throws ClassCastException when the view
 * there has another type.
 */
package com.welnora.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnora.R;
import com.welnora.view.MyListView;

/**
 * <p>订货单详情ViewHolder</p>
 */
class DetailHolder {
    TextView titleText;
    TextView codeText;
    /**
     * The layout must hold a MyListView at this ID; the cast fails for a plain ListView.
     */
    MyListView partsList;
    ImageView photoImage;
    ImageView logoImage;
    TextView subtitleText;
    ImageView arrowImage;
    TextView labelText;
    TextView valueText;
    View topDivider;
    View bottomDivider;
    TextView statusText;
    TextView dateText;
    TextView priceText;
    TextView countText;
    TextView tagText;
    RelativeLayout headerLayout;
    View footerDivider;
    View sectionDivider;
    TextView backText;

    /**
     * Field names and IDs do not line up one to one: priceText reads R.id.order_number, countText
     * R.id.et_heji, labelText R.id.et_number and valueText R.id.et_number_title, so check the ID
     * before reusing a field.
     */
    public DetailHolder(View convertView) {
        titleText = (TextView) convertView.findViewById(R.id.et_name);
        subtitleText = (TextView) convertView.findViewById(R.id.et_brands);
        codeText = (TextView) convertView.findViewById(R.id.views_detailstw);
        partsList = (MyListView) convertView.findViewById(R.id.views_detailslv);
        logoImage = (ImageView) convertView.findViewById(R.id.iv_logo);
        photoImage = (ImageView) convertView.findViewById(R.id.iv_photo);
        arrowImage = (ImageView) convertView.findViewById(R.id.views_arrow);
        labelText = (TextView) convertView.findViewById(R.id.et_number);
        valueText = (TextView) convertView.findViewById(R.id.et_number_title);
        topDivider = convertView.findViewById(R.id.views_topdivider);
        // bottomDivider is bound to views_middle_divider, while footerDivider takes
        // views_bottomdivider.
        bottomDivider = convertView.findViewById(R.id.views_middle_divider);
        statusText = (TextView) convertView.findViewById(R.id.views_detailstatus);
        dateText = (TextView) convertView.findViewById(R.id.views_detaildata);
        priceText = (TextView) convertView.findViewById(R.id.order_number);
        countText = (TextView) convertView.findViewById(R.id.et_heji);
        tagText = (TextView) convertView.findViewById(R.id.views_detailtitle);
        headerLayout = (RelativeLayout) convertView.findViewById(R.id.views_detailthree);
        footerDivider = convertView.findViewById(R.id.views_bottomdivider);
        sectionDivider = convertView.findViewById(R.id.views_lv_bottomdivider);
        backText = (TextView) convertView.findViewById(R.id.order_back);
    }
}
