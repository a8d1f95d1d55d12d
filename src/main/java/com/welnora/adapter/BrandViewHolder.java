/*
 * Holds the four views of one brand row, looked up once by id from the inflated row, so
 * SingleBrandAdapter.getView can rebind a recycled row without calling findViewById again.
 */
package com.welnora.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnora.R;

class BrandViewHolder {

    final SingleBrandAdapter adapter;

    TextView initialText;
    TextView brandNameText;
    /**
     * Typed and cast as a TextView, though SingleBrandAdapter only toggles its visibility.
     */
    TextView dividerView;
    ImageView logoImage;

    public BrandViewHolder(SingleBrandAdapter adapter, View root) {
        this.adapter = adapter;
        initialText = (TextView) root.findViewById(R.id.brand_initial);
        brandNameText = (TextView) root.findViewById(R.id.brand_name);
        dividerView = (TextView) root.findViewById(R.id.brand_divider);
        logoImage = (ImageView) root.findViewById(R.id.brand_logo);
    }
}
