/*
 * Handles the Cancel button of the download progress dialog. It dismisses the dialog, sets
 * cancelDownload so that DownloadThread's loop stops after its current chunk, and shows the update
 * prompt again.
 */
package com.welnora.util;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {

    final UpdateManager owner;

    CancelListener(UpdateManager owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.cancelDownload = true;
        owner.showUpdateDialog(owner.fileName, owner.force);
    }

}
