/*
 * Lists MotorcycleBean entries in two kinds of rows that share the view_vin_system layout. Entries
 * without a title become header rows showing their bracketed style system, and titled entries show
 * the title with the divider visible. setMotorcycles swaps the list and redraws.
 */
package com.welnora.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welnora.R;
import com.welnora.bean.MotorcycleBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>摩托车信息选择Adapter</p>
 */
public class MotorcycleAdapter extends BaseAdapter {

    private Context context;
    private List<MotorcycleBean> motorcycles;

    public MotorcycleAdapter(Context context, List<MotorcycleBean> motorcycles) {
        this.context = context;
        this.motorcycles = motorcycles;
    }

    public void setMotorcycles(List<MotorcycleBean> motorcycles) {
        this.motorcycles = motorcycles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return motorcycles == null ? 0 : motorcycles.size();
    }

    @Override
    public Object getItem(int position) {
        return motorcycles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType returns only 1 and 2, which stays inside the 0 to 2 range Android allows
        // for a count of 3; type 0 is never used.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty or null title marks a header row.
        if (TextUtils.isEmpty(motorcycles.get(position).title)) {
            return 1;
        }
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MotorcycleViewHolder holder;

        if (convertView == null) {
            // Both kinds inflate the same layout, so a recycled view may come from either; each
            // case sets both header and divider visibility to undo the other.
            convertView = View.inflate(context, R.layout.view_vin_system, null);
            holder = new MotorcycleViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (MotorcycleViewHolder) convertView.getTag();
        }

        MotorcycleBean motorcycle = motorcycles.get(position);

        switch (getItemViewType(position)) {
            case 1:
                // Takes the text between the first [ and the last ] with no double quote in
                // between; "ABC [DEF]" gives "DEF", and text without brackets is shown whole.
                Pattern pattern = Pattern.compile("\\[([^\\\"]*)]");
                // A null auto_style_system makes matcher throw NullPointerException.
                Matcher matcher = pattern.matcher(motorcycle.auto_style_system);
                String system;
                if (matcher.find()) {
                    system = matcher.group(1);
                } else {
                    system = motorcycle.auto_style_system;
                }
                holder.styleText.setText(system);
                holder.headerView.setVisibility(View.VISIBLE);
                holder.dividerView.setVisibility(View.GONE);
                break;

            case 2:
                holder.titleText.setText(motorcycle.title);
                holder.dividerView.setVisibility(View.VISIBLE);
                holder.headerView.setVisibility(View.GONE);
                break;
        }

        return convertView;
    }

}
