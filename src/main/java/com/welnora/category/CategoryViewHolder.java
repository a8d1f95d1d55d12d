/*
 * Caches the name label and divider of one inflated item_category row; CategoryAdapter stores it
 * as the row's tag so the row can be reused.
 */
package com.welnora.category;

import android.view.View;
import android.widget.TextView;

import com.welnora.R;

class CategoryViewHolder {
    final CategoryAdapter adapter;
    TextView nameTv;
    View divider;

    public CategoryViewHolder(CategoryAdapter adapter,View view) {
        this.adapter=adapter;
        nameTv= (TextView) view.findViewById(R.id.name_tv);
        divider=view.findViewById(R.id.divider);
    }
}
