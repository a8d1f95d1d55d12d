/*
 * Holds the seven text views of one view_quotation row, found once when InquiryAdapter inflates
 * the row and reused through the view tag.
 */
package com.welnora.adapter;

import android.view.View;
import android.widget.TextView;

import com.welnora.R;

/**
 * <p>
 * 报价ViewHolder
 * </p>
 */
class InquiryViewHolder {

    final InquiryAdapter owner;
    TextView codeText;
    TextView dateText;
    TextView statusText;
    TextView brandText;
    TextView partOneText;
    TextView partTwoText;
    TextView labelText;

    public InquiryViewHolder(InquiryAdapter owner, View convertView) {
        this.owner = owner;
        codeText = (TextView) convertView.findViewById(R.id.tv_inquiry_code);
        dateText = (TextView) convertView.findViewById(R.id.tv_date);
        statusText = (TextView) convertView.findViewById(R.id.tv_status);
        brandText = (TextView) convertView.findViewById(R.id.tv_goods_brand);
        partOneText = (TextView) convertView.findViewById(R.id.tv_goods_partsname_one);
        partTwoText = (TextView) convertView.findViewById(R.id.tv_goods_partsname_two);
        // labelText, from R.id.tv_flag, gets the 品牌: or 车型: label; brandText shows autoBrandName
        // or autoInfo depending on the inquiry type.
        labelText = (TextView) convertView.findViewById(R.id.tv_flag);
    }
}
