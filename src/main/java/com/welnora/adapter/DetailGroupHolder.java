/*
 * Caches the heading text, title text, arrow icon, logo image and divider of one group row, each
 * looked up once at inflation. DetailExpandableAdapter toggles the heading, logo and divider
 * together and swaps the arrow drawable on expansion, so all five ids must exist in the group
 * layout.
 */
package com.welnora.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnora.R;

class DetailGroupHolder
{
    final DetailExpandableAdapter adapter;
    TextView nameView;
    TextView titleView;
    ImageView arrowView;
    ImageView logoView;
    View dividerView;

    public DetailGroupHolder(DetailExpandableAdapter adapter, View convertView)
    {
        this.adapter = adapter;
        nameView = (TextView) convertView.findViewById(R.id.txt_comm_param_name);
        arrowView = (ImageView) convertView.findViewById(R.id.img_detail_arrow);
        logoView = (ImageView) convertView.findViewById(R.id.img_logo);
        titleView = (TextView) convertView.findViewById(R.id.txt_car_name);
        dividerView = convertView.findViewById(R.id.view_group_divider);
    }
}
