/*
 * Holds the views of the quotes_price layout that QuotesAdapter uses for view type 1: a header
 * naming purchase or sale, a quality label and a price, found once at inflation.
 */
package com.welnora.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnora.R;

class QuotePriceViewHolder {
    final QuotesAdapter adapter;
    TextView headerText;//头部显示求购还是供应
    TextView qualityText;//品级
    TextView priceText;//价格
    private RelativeLayout container;

    public QuotePriceViewHolder(QuotesAdapter adapter, View view) {
        this.adapter = adapter;
        headerText = (TextView) view.findViewById(R.id.header_text);
        qualityText = (TextView) view.findViewById(R.id.quality);
        priceText = (TextView) view.findViewById(R.id.price);
        container = (RelativeLayout) view.findViewById(R.id.header);
    }
}
