/*
 * The inflated row itself is the ImageView, so the root of list_item_detail must be an ImageView.
 */
package com.welnora.adapter;

import android.view.View;
import android.widget.ImageView;

class ImageUrlHolder
{
    final ImageUrlAdapter adapter;
    ImageView image;

    public ImageUrlHolder(ImageUrlAdapter adapter, View convertView)
    {
        this.adapter = adapter;
        image = (ImageView) convertView;
    }
}
