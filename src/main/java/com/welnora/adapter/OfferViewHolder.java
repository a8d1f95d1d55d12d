/*
 * Holds the views of one market-price or offer row of EnquirySheetAdapter. They are looked up once
 * when the row is inflated and reused on every rebind. findViewById returns null for an id missing
 * from the layout, leaving that field null.
 */
package com.welnora.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnora.R;

class OfferViewHolder {
    final EnquirySheetAdapter adapter;
    TextView qualityText;// 配件品质
    CheckBox checkBox;// 单选框
    TextView priceText;// 价格
    TextView remarkText;// 备注
    RelativeLayout itemLayout;// 总Layout

    public OfferViewHolder(EnquirySheetAdapter adapter, View view) {
        this.adapter = adapter;
        qualityText = (TextView) view.findViewById(R.id.qualityText);
        checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        priceText = (TextView) view.findViewById(R.id.priceText);
        remarkText = (TextView) view.findViewById(R.id.remarkText);
        itemLayout = (RelativeLayout) view.findViewById(R.id.itemLayout);
    }
}
