/*
 * Lists quality names, one text row per QualityBean, using the same item_oem layout as OemAdapter.
 * setQualities keeps at most the first 40 entries in a list of its own and refreshes the rows.
 */
package com.welnora.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welnora.R;
import com.welnora.bean.QualityBean;

import java.util.ArrayList;
import java.util.List;

public class QualityAdapter extends BaseAdapter {
    private Context context;
    private List<QualityBean> qualities;

    public QualityAdapter(Context context){
        this.context = context;
    }

    /**
     * The argument must be non-null because size() is called on it. With 50 entries only indexes 0
     * to 39 are kept; with 7, all 7 are, and the caller's list is left as it was.
     */
    public void setQualities(List<QualityBean> qualities) {
        this.qualities = new ArrayList<>();
        if (qualities.size() > 40){
            for (int i = 0; i < 40; i++){
                this.qualities.add(qualities.get(i));
            }
        }else {
            this.qualities.addAll(qualities);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Until setQualities is first called the list is null and no rows are shown.
        return qualities == null ? 0 : qualities.size();
    }

    @Override
    public Object getItem(int i) {
        return qualities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        QualityViewHolder viewHolder = null;
        if (convertView == null) {
            // Reuses the OEM row layout; QualityViewHolder reads its text from that layout's code
            // view.
            convertView = View.inflate(context, R.layout.item_oem, null);
            viewHolder = new QualityViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (QualityViewHolder) convertView.getTag();
        }
        String partsName = qualities.get(i).partsName;
        if (null != partsName) {
            viewHolder.nameText.setText(partsName);
        }
        return convertView;
    }
}
