/*
 * Holds the two text views of one child row in DetailExpandableAdapter; they are found once at
 * inflation, so recycled child rows skip the id lookups.
 */
package com.welnora.adapter;

import android.view.View;
import android.widget.TextView;

import com.welnora.R;

class DetailChildHolder
{
    final DetailExpandableAdapter adapter;
    TextView primaryView;
    TextView secondaryView;

    public DetailChildHolder(DetailExpandableAdapter adapter, View convertView)
    {
        this.adapter = adapter;
        primaryView = (TextView) convertView.findViewById(R.id.txt_auto_style_sales_name);
        secondaryView = (TextView) convertView.findViewById(R.id.txt_style_name);
    }
}
