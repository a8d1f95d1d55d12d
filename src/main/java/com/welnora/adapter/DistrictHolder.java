/*
 * Caches the district-name text view of one row, so DistrictAdapter can reuse it on recycled rows.
 */
package com.welnora.adapter;

import android.view.View;
import android.widget.TextView;

import com.welnora.R;

class DistrictHolder
{
    final DistrictAdapter adapter;
    TextView nameView;

    public DistrictHolder(DistrictAdapter adapter, View convertView)
    {
        this.adapter = adapter;
        nameView = (TextView) convertView.findViewById(R.id.txt_district_name);
    }
}
