/*
 * Holds the divider and text view of one view_vin_system row, created once per inflation by
 * EngineAdapter and reused through the view tag.
 */
package com.welnora.adapter;

import android.view.View;
import android.widget.TextView;

import com.welnora.R;

/**
 * <p>发动机信息选择ViewHolder</p>
 */
class EngineViewHolder {

    final EngineAdapter owner;
    View divider;
    TextView titleText;

    EngineViewHolder(EngineAdapter owner, View convertView) {
        this.owner = owner;
        divider = convertView.findViewById(R.id.view_vin_divider);
        titleText = (TextView) convertView.findViewById(R.id.view_system_text);
    }

}
