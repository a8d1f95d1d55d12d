/*
 * Lists OEM codes as one text row per OemBean. Data arrives through setOems, which keeps at most
 * the first 40 entries in a list of its own and then refreshes the view.
 */
package com.welnora.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welnora.R;
import com.welnora.bean.OemBean;

import java.util.ArrayList;
import java.util.List;

public class OemAdapter extends BaseAdapter {
    private Context context;
    private List<OemBean> oems;

    public OemAdapter(Context context){
        this.context = context;
    }

    /**
     * Copies into a new list, so later changes to the caller's list do not reach the rows; the
     * argument must be non-null because size() is called on it. With 55 entries only indexes 0 to
     * 39 are kept; with 12, all 12 are.
     */
    public void setOems(List<OemBean> oems) {
        this.oems = new ArrayList<>();
        if (oems.size() > 40){
            for (int i = 0; i < 40; i++){
                this.oems.add(oems.get(i));
            }
        }else {
            this.oems.addAll(oems);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Until setOems is first called the list is null and no rows are shown.
        return oems == null ? 0 : oems.size();
    }

    @Override
    public Object getItem(int i) {
        return oems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        OemViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_oem, null);
            viewHolder = new OemViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OemViewHolder) convertView.getTag();
        }
        String oemCode = oems.get(i).oemCode;
        // A null code sets empty text so a recycled row does not keep the previous code.
        if (null != oemCode) {
            viewHolder.codeText.setText(oemCode);
        } else {
            viewHolder.codeText.setText("");
        }
        return convertView;
    }
}
