/*
 * Caches the price, quality and status text views of one quote row, found once in the inflated
 * item_quote view and reused while EnquirySheetAdapter rebinds recycled rows.
 */
package com.welnora.adapter;

import android.view.View;
import android.widget.TextView;

import com.welnora.R;

class QuoteViewHolder {
    final EnquirySheetAdapter adapter;
    TextView priceText;// 报价
    TextView qualityText;// 配件品质
    TextView statusText;// 状态

    public QuoteViewHolder(EnquirySheetAdapter adapter, View view) {
        this.adapter = adapter;
        priceText = (TextView) view.findViewById(R.id.quotePriceText);
        qualityText = (TextView) view.findViewById(R.id.quoteQualityText);
        statusText = (TextView) view.findViewById(R.id.statusText);
    }
}
