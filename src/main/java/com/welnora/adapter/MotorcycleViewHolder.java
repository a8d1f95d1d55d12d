/*
 * Holds the four views of one view_vin_system row that MotorcycleAdapter switches between:
 * headerView and styleText for untitled entries, dividerView and titleText for titled ones. One
 * holder serves both kinds since they share the layout.
 */
package com.welnora.adapter;

import android.view.View;
import android.widget.TextView;

import com.welnora.R;

/**
 * <p>摩托车信息选择ViewHolder</p>
 */
class MotorcycleViewHolder {

    final MotorcycleAdapter owner;
    View headerView;
    TextView styleText;
    View dividerView;
    TextView titleText;

    public MotorcycleViewHolder(MotorcycleAdapter owner, View convertView) {
        this.owner = owner;
        titleText = (TextView) convertView.findViewById(R.id.view_hierarchy_text);
        styleText = (TextView) convertView.findViewById(R.id.view_system_text);
        dividerView = convertView.findViewById(R.id.view_vin_divider);
        headerView = convertView.findViewById(R.id.view_system_header);
    }

}
