/*
 * Caches the name TextView of one quality row, taken from the code view of the item_oem layout
 * that QualityAdapter inflates.
 */
package com.welnora.adapter;

import android.view.View;
import android.widget.TextView;

import com.welnora.R;

class QualityViewHolder {
    final QualityAdapter adapter;
    TextView nameText;//品质名称

    public QualityViewHolder(QualityAdapter adapter, View view) {
        this.adapter = adapter;
        nameText = (TextView) view.findViewById(R.id.code);
    }
}
