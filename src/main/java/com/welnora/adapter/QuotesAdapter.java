/*
 * Shows quote details in two layouts chosen per bean by getItemViewType: a bean whose isQuo is 0
 * becomes a reference row from quotes_refer with a formatted price and a colored quality badge,
 * and any other bean becomes a price row from quotes_price with a purchase or sale header filled
 * by bindPrice. getView switches on that same method, so the holder cast from a recycled view
 * always matches its layout. Both paths turn the string quality code in marketReferQuality into a
 * string resource.
 */
package com.welnora.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welnora.R;
import com.welnora.bean.DetailQuotesBean;

import java.text.DecimalFormat;
import java.util.List;

public class QuotesAdapter extends BaseAdapter {
    private Activity activity;
    private List<DetailQuotesBean> quotes;

    public QuotesAdapter(Activity activity, List<DetailQuotesBean> quotes){
        this.activity = activity;
        this.quotes = quotes;
    }

    @Override
    public int getCount() {
        // quotes must be non-null, since no null check is made here.
        return quotes.size();
    }

    @Override
    public Object getItem(int i) {
        return quotes.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id.
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Covers the three values getItemViewType returns: 0 for a null bean, 1 for a price row
        // and 2 for a reference row.
        return 3;
    }

    @Override
    public int getItemViewType(int i) {
        DetailQuotesBean bean = quotes.get(i);
        if(bean != null){
            // For example isQuo 0 gives type 2, while isQuo 1, isQuo 2 or any other nonzero value
            // gives type 1.
            int type = bean.isQuo;
            if(type == 0){
                return 2;
            }else{
                return 1;
            }
        }
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        DetailQuotesBean bean = quotes.get(i);
        // For a null bean neither branch runs and convertView is returned as it was passed in.
        if(bean != null){
            int type = bean.isQuo;
            switch (getItemViewType(i)){
                case 1:
                    QuotePriceViewHolder pViewHolder = null;
                    if (convertView == null) {
                        convertView = View.inflate(activity, R.layout.quotes_price, null);
                        pViewHolder = new QuotePriceViewHolder(this, convertView);
                        convertView.setTag(pViewHolder);
                    } else {
                        pViewHolder = (QuotePriceViewHolder) convertView.getTag();
                    }
                    // isQuo 2 shows the purchase header and 1 the sale header; other nonzero
                    // values leave the header text unchanged.
                    if(type == 2){
                        pViewHolder.headerText.setText(R.string.quotes_header_purchase);
                    }else if(type == 1){
                        pViewHolder.headerText.setText(R.string.quotes_header_sale);
                    }
                    // Price and quality of a price row are filled by bindPrice below.
                    bindPrice(pViewHolder, bean);
                    break;
                case 2:
                    QuoteReferViewHolder rViewHolder = null;
                    if (convertView == null) {
                        convertView = View.inflate(activity, R.layout.quotes_refer, null);
                        rViewHolder = new QuoteReferViewHolder(this, convertView);
                        convertView.setTag(rViewHolder);
                    } else {
                        rViewHolder = (QuoteReferViewHolder) convertView.getTag();
                    }
                    // The reference price is shown only when it is non-zero, else cleared. "###0.00" always
                    // gives two decimals and at least one integer digit: 1234.5 gives "¥1234.50 "
                    // and 0.5 gives "¥0.50 ".
                    if(bean.inqDetailMarketPrice != 0){
                        double num = bean.inqDetailMarketPrice;
                        // A new formatter is created on each bind.
                        DecimalFormat decimalFormat = new DecimalFormat("###0.00");
                        String str = "¥" + decimalFormat.format(num);
                        rViewHolder.priceText.setText(str + " ");
                    }else{
                        rViewHolder.priceText.setText("");
                    }
                    //品级选择
                    String qua = bean.marketReferQuality;
                    // TextUtils.equals lets a null marketReferQuality match no code, clearing the
                    // label. Code 300 uses white text on oem_orange, 500 uses button_OEM
                    // on button_green, and 400, 310, 320, 330 and 340 use organ_OEM on
                    // button_orange.
                    if(TextUtils.equals(qua, "300")){
                        //进口原厂
                        rViewHolder.qualityText.setText(R.string.quality_import);
                        // Resources are looked up on every bind; each code sets text, text color
                        // and background together so a recycled row takes all three from the
                        // current bean.
                        rViewHolder.qualityText.setTextColor(activity.getResources().getColor(R.color.white));
                        rViewHolder.qualityText.setBackgroundDrawable(activity.getResources().getDrawable(R.mipmap.oem_orange));
                    }else if(TextUtils.equals(qua, "400")){
                        //一类品级
                        rViewHolder.qualityText.setText(R.string.quality_level_one);
                        rViewHolder.qualityText.setTextColor(activity.getResources().getColor(R.color.organ_OEM));
                        rViewHolder.qualityText.setBackgroundDrawable(activity.getResources().getDrawable(R.mipmap.button_orange));
                    }else if(TextUtils.equals(qua, "500")){
                        //二类品级
                        rViewHolder.qualityText.setText(R.string.quality_level_two);
                        rViewHolder.qualityText.setTextColor(activity.getResources().getColor(R.color.button_OEM));
                        rViewHolder.qualityText.setBackgroundDrawable(activity.getResources().getDrawable(R.mipmap.button_green));
                    }else if(TextUtils.equals(qua, "310")){
                        //原厂
                        rViewHolder.qualityText.setText(R.string.quality_original);
                        rViewHolder.qualityText.setTextColor(activity.getResources().getColor(R.color.organ_OEM));
                        rViewHolder.qualityText.setBackgroundDrawable(activity.getResources().getDrawable(R.mipmap.button_orange));
                    }else if(TextUtils.equals(qua, "320")){
                        //原厂认证
                        rViewHolder.qualityText.setText(R.string.quality_original_certify);
                        rViewHolder.qualityText.setTextColor(activity.getResources().getColor(R.color.organ_OEM));
                        rViewHolder.qualityText.setBackgroundDrawable(activity.getResources().getDrawable(R.mipmap.button_orange));
                    }else if(TextUtils.equals(qua, "330")){
                        //品牌货
                        rViewHolder.qualityText.setText(R.string.quality_mark);
                        rViewHolder.qualityText.setTextColor(activity.getResources().getColor(R.color.organ_OEM));
                        rViewHolder.qualityText.setBackgroundDrawable(activity.getResources().getDrawable(R.mipmap.button_orange));
                    }else if(TextUtils.equals(qua, "340")){
                        //二手件
                        rViewHolder.qualityText.setText(R.string.quality_used);
                        rViewHolder.qualityText.setTextColor(activity.getResources().getColor(R.color.organ_OEM));
                        rViewHolder.qualityText.setBackgroundDrawable(activity.getResources().getDrawable(R.mipmap.button_orange));
                    }else{
                        rViewHolder.qualityText.setText("");
                        // Without a matching code the background is removed; the text color keeps
                        // whatever a previous bind set.
                        rViewHolder.qualityText.setBackgroundDrawable(null);
                    }
                    break;
            }
        }
        return convertView;
    }

    /**
     * Fills the price and quality of a price row. Unlike the reference branch, a price of 0 still
     * shows as "¥0.00 ", and 12.3 shows as "¥12.30 ". Only the label text changes here, with no
     * color or background.
     */
    private void bindPrice(QuotePriceViewHolder viewHolder, DetailQuotesBean bean){
        double price = bean.inqDetailMarketPrice;
        DecimalFormat format = new DecimalFormat("###0.00");
        String info = "¥" + format.format(price);
        viewHolder.priceText.setText(info + " ");
        // marketReferQuality must be non-null here, because a switch on a null String throws
        // NullPointerException. Codes not listed clear the quality text.
        switch (bean.marketReferQuality){
            case "300":
                //进口原厂
                viewHolder.qualityText.setText(R.string.quality_import);
                break;
            case "400":
                //一类品级
                viewHolder.qualityText.setText(R.string.quality_level_one);
                break;
            case "500":
                //二类品级
                viewHolder.qualityText.setText(R.string.quality_level_two);
                break;
            case "310":
                //原厂
                viewHolder.qualityText.setText(R.string.quality_original);
                break;
            case "320":
                //原厂认证
                viewHolder.qualityText.setText(R.string.quality_original_certify);
                break;
            case "330":
                //品牌货
                viewHolder.qualityText.setText(R.string.quality_mark);
                break;
            case "340":
                //二手件
                viewHolder.qualityText.setText(R.string.quality_used);
                break;
            default:
                viewHolder.qualityText.setText("");
                break;
        }
    }
}
