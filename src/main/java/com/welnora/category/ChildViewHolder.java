/*
 * Holds the title and the selection indicator of one item_child row for CategoryExpandAdapter. The
 * indicator is the view with id divider and is shown only for the selected child.
 */
package com.welnora.category;

import android.view.View;
import android.widget.TextView;

import com.welnora.R;

class ChildViewHolder {
    final CategoryExpandAdapter adapter;
    TextView titleTv;
    View indicatorView;

    public ChildViewHolder(CategoryExpandAdapter adapter, View view) {
        this.adapter = adapter;
        titleTv = (TextView) view.findViewById(R.id.title_tv);
        indicatorView = view.findViewById(R.id.divider);
    }
}
