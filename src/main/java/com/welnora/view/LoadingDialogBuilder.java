package com.welnora.view;

import android.content.Context;

/**
 * Makes the LoadingDialog for a context; create() does not show it.
 */
public class LoadingDialogBuilder {

    private final Context context;

    public LoadingDialogBuilder(Context context) {
        this.context = context;
    }

    public LoadingDialog create() {
        return new LoadingDialog(context);
    }
}
