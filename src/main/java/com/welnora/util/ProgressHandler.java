/*
 * Bound to the Looper of the thread that creates UpdateManager, it turns DownloadThread's messages
 * into UI work. Message 1 copies owner.progress into the progress bar, message 2 calls installApk,
 * and other codes are ignored.
 */
package com.welnora.util;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {

    final UpdateManager owner;

    ProgressHandler(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                owner.progressBar.setProgress(owner.progress);
                break;

            case 2:
                owner.installApk();
                break;

            default:
                break;
        }
    }
}
