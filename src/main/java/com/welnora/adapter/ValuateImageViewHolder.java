/*
 * Shows picked images in a grid where the last item serves as the add button and every other item
 * carries a delete button. Tapping the last item asks ValuateActivity to show its popup; deleting
 * removes the bitmap at that position and, when in range, the path at the same index. Both lists
 * are shared with the activity and changed here, and each cell is a square sized from the screen
 * width.
 */
package com.welnora.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welnora.R;

/**
 * Holds the photo and delete views of one image cell, found once when ValuateImageAdapter inflates
 * item_image; the adapter sets their tags and click listeners on each bind.
 */
class ValuateImageViewHolder {
    final ValuateImageAdapter adapter;
    ImageView photoView;//相册
    ImageView deleteView;//删除
    private RelativeLayout container;

    public ValuateImageViewHolder(ValuateImageAdapter adapter, View view) {
        this.adapter = adapter;
        photoView = (ImageView) view.findViewById(R.id.photo);
        deleteView = (ImageView) view.findViewById(R.id.delete_button);
        container = (RelativeLayout) view.findViewById(R.id.delete);
    }
}
