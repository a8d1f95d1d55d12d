/*
 * Caches a parameter row's text view (id code) and divider, found once when ParametersAdapter
 * inflates item_parameters.
 */
package com.welnora.adapter;

import android.view.View;
import android.widget.TextView;

import com.welnora.R;

class ParametersViewHolder {
    final ParametersAdapter adapter;
    TextView styleText;
    View divider;

    public ParametersViewHolder(ParametersAdapter adapter, View view) {
        this.adapter = adapter;
        styleText = (TextView) view.findViewById(R.id.code);
        divider = view.findViewById(R.id.divider);
    }
}
