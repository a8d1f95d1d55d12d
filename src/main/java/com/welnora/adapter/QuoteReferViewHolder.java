/*
 * Holds the price and quality views of the quotes_refer layout that QuotesAdapter uses for view
 * type 2, found once at inflation.
 */
package com.welnora.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnora.R;

class QuoteReferViewHolder {
    final QuotesAdapter adapter;
    TextView priceText;//价格
    TextView qualityText;//品级
    private RelativeLayout container;

    public QuoteReferViewHolder(QuotesAdapter adapter, View view) {
        this.adapter = adapter;
        priceText = (TextView) view.findViewById(R.id.refer_price_text);
        qualityText = (TextView) view.findViewById(R.id.refer_quality_text);
        container = (RelativeLayout) view.findViewById(R.id.quote_refer);
    }
}
