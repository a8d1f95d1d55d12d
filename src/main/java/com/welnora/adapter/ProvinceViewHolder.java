/*
 * Caches the name TextView of one province row, found once when ProvinceAdapter inflates
 * item_province.
 */
package com.welnora.adapter;

import android.view.View;
import android.widget.TextView;

import com.welnora.R;

class ProvinceViewHolder {
    final ProvinceAdapter adapter;
    TextView nameText;//省（直辖市或自治区）名

    public ProvinceViewHolder(ProvinceAdapter adapter, View view) {
        this.adapter = adapter;
        nameText = (TextView) view.findViewById(R.id.name);
    }
}
