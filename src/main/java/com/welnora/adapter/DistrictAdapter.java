/*
 * Lists DistrictBean names, one district-name text per row, and reuses recycled rows through a
 * DistrictHolder kept in the view's tag.
 */
package com.welnora.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welnora.R;
import com.welnora.bean.DistrictBean;

import java.util.List;

public class DistrictAdapter extends BaseAdapter
{
    /**
     * The context and list are public fields, and the adapter reads the list on every call, so
     * outside code that replaces the list changes what later binds show.
     */
    public Context context;
    public List<DistrictBean> districts;

    public DistrictAdapter(Context context, List<DistrictBean> districts)
    {
        this.context = context;
        this.districts = districts;
    }

    @Override
    public int getCount()
    {
        return districts == null ? 0 : districts.size();
    }

    @Override
    public Object getItem(int position)
    {
        return districts == null ? null : districts.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        DistrictHolder holder = null;
        if( convertView == null )
        {
            // Inflating without a parent drops the layout_ attributes on the row's root element,
            // so the list gives the row default sizing.
            convertView = View.inflate(context, R.layout.list_item_address_source, null);
            holder = new DistrictHolder(DistrictAdapter.this, convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (DistrictHolder) convertView.getTag();
        }

        DistrictBean district = districts.get(position);
        holder.nameView.setText(district.districtName);
        return convertView;
    }
}
