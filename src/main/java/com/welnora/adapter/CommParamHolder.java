/*
 * Caches the name and value text views of one inflated parameter row, so CommParamAdapter can
 * refill a recycled row without looking them up again.
 */
package com.welnora.adapter;

import android.view.View;
import android.widget.TextView;

import com.welnora.R;

class CommParamHolder
{
    final CommParamAdapter adapter;
    TextView nameView;
    TextView valueView;

    public CommParamHolder(CommParamAdapter adapter, View convertView)
    {
        this.adapter = adapter;
        nameView = (TextView) convertView.findViewById(R.id.txt_comm_param_name);
        valueView = (TextView) convertView.findViewById(R.id.txt_comm_param_value);
    }
}
