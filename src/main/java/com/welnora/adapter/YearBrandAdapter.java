/*
 * Lists car year models, one row per bean, each showing the start year and the start-to-stop
 * production range. setYearBrands replaces the list and redraws at once; a null list shows no
 * rows.
 */
package com.welnora.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welnora.R;
import com.welnora.bean.YearBrandBean;

import java.util.List;

public class YearBrandAdapter extends BaseAdapter {
    private Context context;
    private List<YearBrandBean> yearBrands;

    public YearBrandAdapter(Context context, List<YearBrandBean> yearBrands) {
        this.context = context;
        this.yearBrands = yearBrands;
    }

    public void setYearBrands(List<YearBrandBean> brands) {
        this.yearBrands = brands;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return yearBrands == null ? 0 : yearBrands.size();
    }

    @Override
    public Object getItem(int position) {
        return yearBrands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        YearBrandViewHolder viewHolder = null;
        if (convertView == null) {
            view = View.inflate(context, R.layout.item_year_brand, null);
            viewHolder = new YearBrandViewHolder(this, view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (YearBrandViewHolder) view.getTag();
        }

        YearBrandBean data = yearBrands.get(position);

        // The divider is hidden on every row.
        viewHolder.divider.setVisibility(View.GONE);
        // The start year appears twice: a bean with 2015 and 2018 shows "2015款 (2015-2018)".
        viewHolder.yearText.setText(data.auto_style_productive_year + "款 (" + data.auto_style_productive_year + "-" + data.auto_style_stop_production + ")");
        return view;
    }
}
