/*
 * Dismiss listener attached to the update prompt. It only keeps a reference to its UpdateManager,
 * and onDismiss takes no action.
 */
package com.welnora.util;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {

    final UpdateManager owner;

    DismissListener(UpdateManager owner){
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
