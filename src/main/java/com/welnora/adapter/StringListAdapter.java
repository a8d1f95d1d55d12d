/*
 * Shows a list of strings and marks at most one row as selected. setItems swaps the list and
 * clamps the highlight index into range. getView then calls setSelected(true) only on the label
 * whose position equals that index and false on every other label.
 */
package com.welnora.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welnora.R;

import java.util.List;

/**
 * 字符串对象集合转换
 */
public class StringListAdapter extends BaseAdapter {

    private List<String> items;// 初始元素
    private LayoutInflater inflater;// 界面
    /**
     * Starts at -1, which matches no position, so no row is selected until setItems runs.
     */
    private int current = -1;// 高亮项索引

    public StringListAdapter(Context context, List<String> items) {
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 设置迭代新数据
     *
     * @param items   新数据
     * @param current 高亮项的当前索引
     */
    public void setItems(List<String> items, int current) {
        // This swaps the backing list and stores the clamped highlight index. The caller must call
        // notifyDataSetChanged for the list to redraw.
        this.items = items;
        // Clamping turns -1 into 0, and 9 on a five-item list into 4; on an empty list it ends at
        // -1 again, so no row is selected.
        current = (current < 0) ? 0 : current;
        current = (current >= this.items.size()) ? (this.items.size() - 1) : current;
        this.current = current;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position).toString();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.time_model, null);
            holder = new TextViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.TITLE);
            convertView.setTag(holder);
        } else {
            holder = (TextViewHolder) convertView.getTag();
        }
        // Selection is set on every bind, so a recycled label does not keep another row's
        // highlight.
        holder.label.setText(items.get(position));
        holder.label.setSelected(position == current);
        return convertView;
    }
}
