/*
 * Holds the divider and year-text views of one item_year_brand row, looked up once so
 * YearBrandAdapter can rebind recycled rows.
 */
package com.welnora.adapter;

import android.view.View;
import android.widget.TextView;

import com.welnora.R;

class YearBrandViewHolder {
    final YearBrandAdapter adapter;
    View divider;// 分割线
    TextView yearText;// 年款

    public YearBrandViewHolder(YearBrandAdapter adapter, View view) {
        this.adapter = adapter;
        divider = view.findViewById(R.id.divider);
        yearText = (TextView) view.findViewById(R.id.yearText);
    }
}
