/*
 * Handles the reply to the version request sent by UpdateManager.checkUpdate. On HTTP success it
 * records the check time, and if the JSON holds a result object and success is true, it stores
 * fileName, force and content on the manager and shows the update prompt. Every other outcome ends
 * with NO_UPDATE. After an HTTP success the report waits two seconds through notifyNoUpdate when
 * showDialog is true; network failures and HTTP errors report at once.
 */
package com.welnora.util;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VersionCallback implements Callback<String> {
    final UpdateManager owner;
    final boolean showDialog;
    final UpdateCallback callback;

    VersionCallback(UpdateManager owner, boolean showDialog, UpdateCallback callback) {
        this.owner = owner;
        this.showDialog = showDialog;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Logger.logWarning(t.getMessage());
        UiUtils.dismissDialog(owner.loadingDialog);
        if (callback != null) {
            callback.onResult(UpdateResult.NO_UPDATE);
        }
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.raw().isSuccessful()) {
            // The new instance is discarded, but its constructor reassigns the static
            // SharedPreferences that putLong writes to.
            new Preferences(owner.context);
            // Written even when no update is offered, so the timestamp marks the last answered
            // check.
            Preferences.putLong(owner.context, "last_millseconds_selfupdate",
                    System.currentTimeMillis());
            try {
                UiUtils.dismissDialog(owner.loadingDialog);
                JSONObject object = new JSONObject(response.body());
                boolean isSuccess = object.optBoolean("success");
                JSONObject upInfo = object.optJSONObject("result");
                if (upInfo != null) {
                    String fileName = upInfo.optString("fileName");
                    int force = upInfo.optInt("force");
                    // Turns the two-character sequence backslash-n sent by the server into real
                    // line breaks for the dialog message.
                    String content = upInfo.optString("content").replace("\\n", "\n");
                    if (isSuccess) {
                        // Set before showUpdateDialog because it reads content, and the button
                        // listeners later reuse fileName and force.
                        owner.fileName = fileName;
                        owner.force = force;
                        owner.content = content;
                        owner.showUpdateDialog(fileName, force);
                        // Returning skips the NO_UPDATE report below.
                        return;
                    }
                }
            } catch (JSONException ex) {
                Logger.logException(ex);
            }
            // With showDialog, NoUpdateRunnable closes the loading dialog and reports after the
            // two-second delay; otherwise the report is made here at once.
            if (showDialog) {
                owner.notifyNoUpdate(callback);
            } else {
                UiUtils.dismissDialog(owner.loadingDialog);
                if (callback != null) {
                    callback.onResult(UpdateResult.NO_UPDATE);
                }
            }
        } else {
            UiUtils.dismissDialog(owner.loadingDialog);
            if (callback != null) {
                callback.onResult(UpdateResult.NO_UPDATE);
            }
        }
    }
}
