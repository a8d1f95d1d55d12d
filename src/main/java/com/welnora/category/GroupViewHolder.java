/*
 * Holds the views of one item_group row for CategoryExpandAdapter: the title, a count label that
 * the adapter sets to plus or minus by expansion state, and a privately kept icon image.
 */
package com.welnora.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnora.R;

class GroupViewHolder {
    final CategoryExpandAdapter adapter;
    TextView titleTv;
    TextView countTv;
    private ImageView iconIv;
    public GroupViewHolder(CategoryExpandAdapter adapter, View view) {
        this.adapter = adapter;
        titleTv = (TextView) view.findViewById(R.id.name_tv);
        countTv = (TextView) view.findViewById(R.id.count_tv);
        iconIv = (ImageView) view.findViewById(R.id.icon_iv);
    }
}
