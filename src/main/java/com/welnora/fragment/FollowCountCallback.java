/*
 * Handles the reply to the follow-count request that the fragment's loadCounts starts, and writes
 * the points and collection counts into the fragment's labels. Every path first dismisses the
 * shared loading dialog when one exists: a failure, an HTTP error status or a parsed reply.
 */
package com.welnora.fragment;

import com.welnora.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FollowCountCallback implements Callback<String> {
    final My_Fragment fragment;

    FollowCountCallback(My_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (fragment.mLoadingDialog != null) UiUtils.dismissDialog(fragment.mLoadingDialog);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // A non-2xx HTTP status is handled like a failure: the dialog closes and the body is not
        // parsed.
        if (!response.raw().isSuccessful()) {
            if (fragment.mLoadingDialog != null) UiUtils.dismissDialog(fragment.mLoadingDialog);
            return;
        }
        try {
            if (fragment.mLoadingDialog != null) UiUtils.dismissDialog(fragment.mLoadingDialog);
            JSONObject jsonObject = new JSONObject(response.body());
            // optBoolean gives false when the key is missing, so a reply without a success flag
            // shows its message field instead.
            if (jsonObject.optBoolean("success")) {
                JSONObject result = jsonObject.optJSONObject("result");
                if (result != null) {
                    // Both counts are shown as raw strings; optString gives an empty string for an
                    // absent key, which blanks that label.
                    String integralNum = result.optString("integralCount");
                    String focusNum = result.optString("collectionCount");
                    fragment.mCollectionCount.setText(focusNum);
                    fragment.mIntegralCount.setText(integralNum);
                }
            } else {
                UiUtils.showMessage(fragment.activity, jsonObject.optString("message"), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
