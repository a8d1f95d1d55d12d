/*
 * Posted by UpdateManager.notifyNoUpdate to run two seconds later on the main thread. It closes
 * the loading dialog and reports NO_UPDATE if a callback was given.
 */
package com.welnora.util;

class NoUpdateRunnable implements Runnable {

    final UpdateManager owner;
    final UpdateCallback callback;

    NoUpdateRunnable(UpdateManager owner, UpdateCallback callback) {
        this.owner = owner;
        this.callback = callback;

    }

    @Override
    public void run() {
        UiUtils.dismissDialog(owner.loadingDialog);
        if (callback != null) {
            callback.onResult(UpdateResult.NO_UPDATE);
        }
    }
}
