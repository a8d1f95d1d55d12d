/*
 * Adapts a list of RemindEntity to a BaseAdapter, inflating asset_item_remind rows that show each
 * entity's name. A RemindViewHolder is stored as each new row's tag, so a recycled row is rebound
 * without another view lookup.
 */
package com.welnora.asset_center.setpasd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welnora.R;
import com.welnora.module.entity.RemindEntity;

import java.util.List;

public class RemindAdapter extends BaseAdapter {

    private Context context;
    private List<RemindEntity> remindList;

    public RemindAdapter(Context activity, List<RemindEntity> remindList) {
        this.context = activity;
        this.remindList = remindList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return remindList == null ? 0 : remindList.size();
    }

    @Override
    public Object getItem(int position) {
        return remindList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RemindViewHolder holder;
        // Only a fresh row is inflated and tagged; a recycled row already carries its holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.asset_item_remind, parent, false);
            holder = new RemindViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (RemindViewHolder) convertView.getTag();
        }
        RemindEntity bean = remindList.get(position);
        holder.nameView.setText(bean.getRemindName());
        return convertView;
    }
}
