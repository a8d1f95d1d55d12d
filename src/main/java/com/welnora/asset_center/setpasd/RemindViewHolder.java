/*
 * Caches a row's name TextView, looked up once by the remindName id, so RemindAdapter.getView can
 * rebind recycled rows without another findViewById.
 */
package com.welnora.asset_center.setpasd;

import android.view.View;
import android.widget.TextView;

import com.welnora.R;

class RemindViewHolder {
    final RemindAdapter adapter;

    TextView nameView;

    public RemindViewHolder(RemindAdapter remindAdapter, View convertView) {
        adapter = remindAdapter;
        nameView = (TextView) convertView.findViewById(R.id.remindName);
    }
}
