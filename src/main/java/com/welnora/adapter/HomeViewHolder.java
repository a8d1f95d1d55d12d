/*
 * Holds the single image view of a home_view row so HomeAdapter can reload it on each bind without
 * another lookup.
 */
package com.welnora.adapter;

import android.view.View;
import android.widget.ImageView;

import com.welnora.R;

/**
 * <p>
 * 首页ViewHolder
 * </p>
 */
class HomeViewHolder {

    ImageView imageView;
    final HomeAdapter owner;

    public HomeViewHolder(HomeAdapter owner, View convertView) {
        this.owner = owner;
        imageView = (ImageView) convertView.findViewById(R.id.home_img);
    }
}
