/*
 * Lists province names, one text row per ProvinceBean. The context and list are public fields, so
 * a caller may replace the list directly and must then call notifyDataSetChanged for the rows to
 * follow.
 */
package com.welnora.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welnora.R;
import com.welnora.bean.ProvinceBean;

import java.util.List;

public class ProvinceAdapter extends BaseAdapter {
    public Context context;
    public List<ProvinceBean> provinces;

    public ProvinceAdapter(Context context, List<ProvinceBean> provinces) {
        this.context = context;
        this.provinces = provinces;
    }

    @Override
    public int getCount() {
        return provinces == null ? 0 : provinces.size();
    }

    @Override
    public Object getItem(int i) {
        // Unlike getView, this returns null instead of throwing when no list is set.
        return provinces == null ? null : provinces.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ProvinceViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_province, null);
            viewHolder = new ProvinceViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProvinceViewHolder) convertView.getTag();
        }
        // Each entry must be non-null, since provinceName is read without a check.
        ProvinceBean provinceBean = provinces.get(i);
        viewHolder.nameText.setText(provinceBean.provinceName);
        return convertView;
    }
}
