package com.welnora.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Letter index of A to Z alone, for brand lists without a history row.
 */
public class Quick2SearchView extends QuickSearchView {

    public Quick2SearchView(Context context) {
        this(context, null);
    }

    public Quick2SearchView(Context context, AttributeSet attrs) {
        super(context, attrs, "ABCDEFGHIJKLMNOPQRSTUVWXYZ");
    }
}
