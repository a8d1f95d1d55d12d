/*
 * Caches the single code TextView of an OEM row, found once when OemAdapter inflates item_oem.
 */
package com.welnora.adapter;

import android.view.View;
import android.widget.TextView;

import com.welnora.R;

class OemViewHolder {
    final OemAdapter adapter;
    TextView codeText;

    public OemViewHolder(OemAdapter adapter, View view) {
        this.adapter = adapter;
        codeText = (TextView) view.findViewById(R.id.code);
    }
}
