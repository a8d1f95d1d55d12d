/*
 * Handles the buttons of the update prompt built by UpdateManager.showUpdateDialog. The positive
 * button opens the progress dialog, which starts the download. The negative button reopens the
 * same prompt only when mode is 1; showUpdateDialog passes its forced flag as mode.
 */
package com.welnora.util;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {

    final UpdateManager owner;
    final int mode;

    DialogClickListener(UpdateManager owner, int mode){
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                owner.showProgressDialog();
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                if (mode == 1) {
                    owner.showUpdateDialog(owner.fileName, owner.force);
                }
                break;
        }

    }

}
