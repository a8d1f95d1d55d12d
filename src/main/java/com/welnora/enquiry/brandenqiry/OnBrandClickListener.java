/*
 * Callback for a tapped brand row, given the row view and its adapter position.
 */
package com.welnora.enquiry.brandenqiry;

import android.view.View;

public interface OnBrandClickListener {
    void onItemClick(View view, int position);
}
