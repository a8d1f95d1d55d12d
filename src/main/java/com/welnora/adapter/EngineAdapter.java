/*
 * Lists EngineBean choices, showing each one's auto_style_sales_name in a view_vin_system row that
 * is recycled through an EngineViewHolder kept in the view tag.
 */
package com.welnora.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welnora.R;
import com.welnora.bean.EngineBean;

import java.util.List;

/**
 * <p>发动机信息选择Adapter</p>
 */
public class EngineAdapter extends BaseAdapter {

    private Context context;
    private List<EngineBean> engines;

    public EngineAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole list and redraws; until this is first called getCount is 0, since the
     * constructor sets no list.
     */
    public void setEngines(List<EngineBean> engines) {
        this.engines = engines;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return engines == null ? 0 : engines.size();
    }

    @Override
    public Object getItem(int position) {
        return engines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EngineViewHolder holder;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.view_vin_system, null);
            holder = new EngineViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (EngineViewHolder) convertView.getTag();
        }

        EngineBean engine = engines.get(position);
        if (engine != null) {
            holder.titleText.setText(engine.auto_style_sales_name);
        }

        // The divider is hidden on every bind, recycled rows included; MotorcycleAdapter inflates
        // the same layout and shows it for titled rows.
        holder.divider.setVisibility(View.GONE);

        return convertView;
    }

}
