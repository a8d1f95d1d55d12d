/*
 * Builds a title-less dialog from the loading layout. Taps outside it don't close it, but the back
 * key still can, because the dialog stays cancelable.
 */
package com.welnora.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.welnora.R;

/**
 * Modal progress dialog shown while a request runs. Made by LoadingDialogBuilder.
 */
public class LoadingDialog extends Dialog {

    LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loading);
        // The window background is transparent, so only the layout's own drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }
}
