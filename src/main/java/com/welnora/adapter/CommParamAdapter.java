/*
 * Shows a list of name/value pairs from CommParamBean items, one list_item_param row per item.
 * getView inflates a row only when the list passes in no recycled view, keeps its two text views
 * in a CommParamHolder stored as the view's tag, and on every call fills them from the bean at
 * that position.
 */
package com.welnora.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welnora.R;
import com.welnora.bean.CommParamBean;

import java.util.List;

public class CommParamAdapter extends BaseAdapter
{
    private Context context;
    private List<CommParamBean> params;

    public CommParamAdapter(Context context, List<CommParamBean> params)
    {
        this.context = context;
        this.params = params;
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty, so the list asks for no rows.
        return params == null ? 0 : params.size();
    }

    @Override
    public Object getItem(int position)
    {
        return params.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CommParamHolder holder = null;
        if( convertView == null )
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_param, parent, false);
            holder = new CommParamHolder(CommParamAdapter.this, convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (CommParamHolder) convertView.getTag();
        }

        CommParamBean bean = params.get(position);
        if( bean != null )
        {
            // The colon is appended here, so the bean's name holds only the bare label; a null
            // bean leaves a recycled row showing its previous text.
            holder.nameView.setText(bean.name + ":");
            holder.valueView.setText(bean.value);
        }
        return convertView;
    }
}
