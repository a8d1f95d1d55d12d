/*
 * Shows inquiry records as view_quotation rows: a header chosen by inqType, up to two part lines
 * from inquiryDetaileds, then code, start date and status. Type "1" labels the header 品牌: with
 * autoBrandName, and type "0" labels it 车型: with autoInfo. Any other type leaves the label, header
 * and part lines as the recycled view last had them.
 */
package com.welnora.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welnora.R;
import com.welnora.bean.InquiryResultBean;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * <p>
 * 报价Adapter
 * </p>
 */
public class InquiryAdapter extends BaseAdapter {

    private Context context;
    private List<InquiryResultBean> inquiries;

    public InquiryAdapter(Context context, List<InquiryResultBean> inquiries) {
        this.context = context;
        this.inquiries = inquiries;
    }

    @Override
    public int getCount() {
        return inquiries == null ? 0 : inquiries.size();
    }

    @Override
    public Object getItem(int position) {
        return inquiries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InquiryResultBean bean = inquiries.get(position);
        InquiryViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.view_quotation, null);

            holder = new InquiryViewHolder(this, convertView);

            convertView.setTag(holder);

        } else {
            holder = (InquiryViewHolder) convertView.getTag();
        }


        String inqType = bean.inqType;
        if (TextUtils.equals(inqType, "1")) {
            holder.brandText.setText(bean.autoBrandName);
            holder.labelText.setText("品牌:");
            // With no details in a type "1" record, partOneText keeps whatever visibility and text
            // the recycled view had.
            if (bean.inquiryDetaileds != null && bean.inquiryDetaileds.size() > 0) {
                holder.partOneText.setVisibility(View.VISIBLE);
                // TextUtils.isEmpty treats null like "", so a null or empty name falls back to
                // partsCode.
                if (!TextUtils.isEmpty(bean.inquiryDetaileds.get(0).partsName)) {
                    holder.partOneText.setText("1."+ bean.inquiryDetaileds.get(0).partsName);
                }else{
                    holder.partOneText.setText("1."+ bean.inquiryDetaileds.get(0).partsCode);
                }
            }
            if (bean.inquiryDetaileds != null && bean.inquiryDetaileds.size()>1){
                holder.partTwoText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.inquiryDetaileds.get(1).partsName)) {
                    holder.partTwoText.setText("2."+bean.inquiryDetaileds.get(1).partsName);
                }else{
                    holder.partTwoText.setText("2."+bean.inquiryDetaileds.get(1).partsCode);
                }
            }else{
                holder.partTwoText.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(inqType, "0")) {
            holder.brandText.setText(bean.autoInfo);
            holder.labelText.setText("车型:");

            if (bean.inquiryDetaileds != null && bean.inquiryDetaileds.size() > 0) {
                // A null partsName is not equal to "", so the line stays visible as "1.null"; only
                // an exact "" hides it.
                if (!TextUtils.equals(bean.inquiryDetaileds.get(0).partsName,"")) {
                    holder.partOneText.setVisibility(View.VISIBLE);
                    holder.partOneText.setText("1."+ bean.inquiryDetaileds.get(0).partsName);
                }else{
                    holder.partOneText.setVisibility(View.GONE);
                }
            }
            if (bean.inquiryDetaileds != null && bean.inquiryDetaileds.size()>1){
                holder.partTwoText.setVisibility(View.VISIBLE);
                // This branch has no partsCode fallback; the second line always shows partsName.
                holder.partTwoText.setText("2."+bean.inquiryDetaileds.get(1).partsName);
            }else{
                holder.partTwoText.setVisibility(View.GONE);
            }
        }
        holder.codeText.setText(bean.inqCode);
        // allocateBeginTime must be decimal epoch milliseconds; Long.parseLong throws
        // NumberFormatException on null or other text, and the exception leaves getView.
        long beginMillis =Long.parseLong(bean.allocateBeginTime);
        // Formats in the device's default time zone, so the same millis can show different days on
        // different devices.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String beginTime = formatter.format(beginMillis);
        holder.dateText.setText(beginTime);
        holder.statusText.setText(bean.inqStatusDesc);

        return convertView;
    }
}
