/*
 * Drives the in-app self-update. checkUpdate asks the server for the latest version for this app
 * name and version code, and VersionCallback then either shows the prompt through showUpdateDialog
 * or reports NO_UPDATE. Accepting the prompt opens the progress dialog, which starts
 * DownloadThread. The thread writes progress and downloadDir into this object's package-private
 * fields and posts to handler, whose final message calls installApk. The helper listeners read and
 * write those same fields, which form the shared state of one update session.
 */
package com.welnora.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.welnora.R;
import com.welnora.module.api.ApiManager;
import com.welnora.view.CommonDialog;
import com.welnora.view.ConfirmDialog;
import com.welnora.view.LoadingDialog;

import java.io.File;

public class UpdateManager {

    Context context;
    Dialog progressDialog;
    LoadingDialog loadingDialog;
    ProgressBar progressBar;

    String fileName;
    String downloadDir;
    String apkName;
    String downloadUrl;
    int progress;
    String content;
    int force;

    /**
     * Set by CancelListener to end DownloadThread's read loop; DownloadThread puts it back to
     * false when the loop ends.
     */
    boolean cancelDownload = false;

    private UpdateCallback listener;

    /**
     * The Handler binds to the constructing thread's Looper, so UpdateManager must be built on a
     * thread that has one, normally the main thread, for progress and install messages to reach
     * the UI.
     */
    Handler handler = new ProgressHandler(this);

    private boolean downloaded = false;

    public UpdateManager(Context context) {
        this.context = context;
    }

    void notifyNoUpdate(UpdateCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        // The 2000 ms delay keeps the loading dialog up for two more seconds before NO_UPDATE is
        // reported.
        handler.postDelayed(new NoUpdateRunnable(this, callback), 2000);

    }

    void showUpdateDialog(String fileName, int forced) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setTitle(R.string.updata_fail);
        // The download URL is webOpenUrl() followed by the whole fileName, which becomes the
        // storeName parameter's value.
        downloadUrl = UrlConfig.webOpenUrl() + fileName;
        // Example: "abc_app.apk" gives apkName "app.apk", the second underscore-separated part. A
        // name without an underscore throws ArrayIndexOutOfBoundsException.
        apkName = fileName.split("_")[1];
        confirmDialog.setMessage(content);
        // forced carries the server's force value, and 1 makes the prompt non-cancelable.
        if (forced == 1) {
            confirmDialog.setCancelable(false);
        }

        DialogClickListener clickListener = new DialogClickListener(this, forced);
        confirmDialog.setPositiveButton(R.string.update_button_lable).setPositiveListener(clickListener);

        // This reads the field force rather than the forced parameter; every caller in this
        // package passes owner.force, so the two agree.
        if (force != 1) {
            confirmDialog.setNegativeListener(clickListener);
        }

        CommonDialog updateDialog = confirmDialog.create(true);
        updateDialog.setOnDismissListener(new DismissListener(this));
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.show();
    }

    final void showProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle(R.string.soft_updating);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View v = layoutInflater.inflate(R.layout.view_progress, null);
        progressBar = (ProgressBar) v.findViewById(R.id.update_progress);
        builder.setView(v);

        builder.setNegativeButton(R.string.dialog_cancel, new CancelListener(this));
        progressDialog = builder.create();
        progressDialog.show();
        // The dialog and progressBar must exist before the thread starts, because ProgressHandler
        // updates the bar and DownloadThread dismisses the dialog at the end.
        startDownload();
    }

    private void startDownload() {
        Thread thread = new DownloadThread(this);
        thread.start();
    }

    final void installApk() {
        File apkfile = new File(downloadDir, apkName);
        if (apkfile.exists()) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                    "application/vnd.android.package-archive");
            context.startActivity(i);
            // Lets resumeUpdate show the prompt again for a forced update once the installer has
            // been launched.
            downloaded = true;
        }
    }

    /**
     * Drops only the stored callback, and only when a context is set.
     */
    public void release() {
        if (context != null) {
            listener = null;
        }
    }

    public void checkUpdate(boolean showDialog) {
        checkUpdate(showDialog, null);
    }

    /**
     * Does nothing when context is null. The callback is stored and also handed to
     * VersionCallback, which is what reports the result.
     */
    public void checkUpdate(boolean showDialog, UpdateCallback callback) {
        if (context != null) {
            listener = callback;
            if (showDialog) {
                loadingDialog = UiUtils.showLoadingDialog(context);
            }
            Logger.logWarning(AppInfo.getAppName(context) + AppInfo.getVersionCode(context));
            ApiManager.service2.getVersion(AppInfo.getAppName(context), AppInfo.getVersionCode(context))
                    .enqueue(new VersionCallback(this, showDialog, callback));
        }
    }

    public void resumeUpdate() {
        // Prompts again only when installApk has launched the installer and force is 1.
        if (downloaded && force == 1) {
            showUpdateDialog(fileName, force);
        }
    }

}
