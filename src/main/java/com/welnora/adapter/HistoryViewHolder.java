/*
 * Holds the description text and delete icon of one view_history row; HistoryAdapter builds it
 * once per inflation and re-tags the icon on every bind.
 */
package com.welnora.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnora.R;

/**
 * <p>
 * 历史查询ViewHolder
 * </p>
 */
class HistoryViewHolder {

    final HistoryAdapter owner;
    TextView descText;
    ImageView deleteButton;

    public HistoryViewHolder(HistoryAdapter owner, View convertView) {
        this.owner = owner;
        descText = (TextView) convertView.findViewById(R.id.history_desc);
        deleteButton = (ImageView) convertView.findViewById(R.id.view_history_delete);
    }
}
