/*
 * Holds the header row and looks up the FlowLayout that BrandAdapter fills with history chips on
 * each bind.
 */
package com.welnora.enquiry.brandenqiry;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welnora.R;
import com.welnora.view.FlowLayout;

class HistoryViewHolder extends RecyclerView.ViewHolder {

    final BrandAdapter adapter;
    FlowLayout flowLayout;

    public HistoryViewHolder(BrandAdapter brandAdapter, View itemView) {
        super(itemView);
        this.adapter = brandAdapter;
        flowLayout = (FlowLayout) itemView.findViewById(R.id.searchHistoryFl);
    }

}
