/*
 * Holds one brand row's initial, name, header and logo views, and reports row clicks with the
 * adapter position to the listener passed in at construction.
 */
package com.welnora.enquiry.brandenqiry;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnora.R;

/**
 * The whole row is clickable and reports its adapter position. The fragment treats
 * that as an adapter position.
 */
class BrandViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    TextView brandInitial;
    TextView brandName;
    TextView initialHeader;
    ImageView brandLogo;
    final BrandAdapter adapter;
    private OnBrandClickListener clickListener;

    public BrandViewHolder(BrandAdapter brandAdapter, View itemView, OnBrandClickListener clickListener) {
        super(itemView);
        this.adapter = brandAdapter;
        this.clickListener = clickListener;

        itemView.setOnClickListener(this);

        brandInitial = (TextView) itemView.findViewById(R.id.brandInitial);
        brandName = (TextView) itemView.findViewById(R.id.brandName);
        initialHeader = (TextView) itemView.findViewById(R.id.initialHeader);
        brandLogo = (ImageView) itemView.findViewById(R.id.brandLogo);
    }

    @Override
    public void onClick(View v) {
        // Nothing happens if no listener was set before this holder was created.
        // getAdapterPosition returns NO_POSITION (-1) while the row is being removed or the
        // adapter's data has changed and the layout has not been redone.
        if (clickListener != null) clickListener.onItemClick(v, getAdapterPosition());
    }
}
