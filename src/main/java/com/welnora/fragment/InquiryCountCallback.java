/*
 * Handles the reply to the inquiry-count request and sets the fragment's two inquiry badges.
 * Unlike the other two count callbacks, it closes the loading dialog only on failure or a non-2xx
 * status. A reply without success shows nothing, and a parse error is only printed.
 */
package com.welnora.fragment;

import android.view.View;

import com.welnora.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class InquiryCountCallback implements Callback<String> {
    final My_Fragment fragment;

    InquiryCountCallback(My_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (fragment.mLoadingDialog != null) UiUtils.dismissDialog(fragment.mLoadingDialog);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (!response.raw().isSuccessful()) {
            if (fragment.mLoadingDialog != null) UiUtils.dismissDialog(fragment.mLoadingDialog);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response.body());
            if (jsonObject.optBoolean("success")) {
                JSONObject result = jsonObject.optJSONObject("result");
                // optInt returns 0 for an absent or non-numeric key, so a missing count hides its
                // badge instead of showing zero.
                int completeNum = result.optInt("conpleteInquiry");
                int continueNum = result.optInt("continInquiry");
                // A zero count uses INVISIBLE, not GONE, so the badge keeps its space in the
                // layout; for example continInquiry 3 sets the text "3" and makes the badge
                // visible.
                if (continueNum == 0) {
                    fragment.mContinueInquiryCount.setVisibility(View.INVISIBLE);
                } else {
                    fragment.mContinueInquiryCount.setText(continueNum + "");
                    fragment.mContinueInquiryCount.setVisibility(View.VISIBLE);
                }
                if (completeNum == 0) {
                    fragment.mCompleteInquiryCount.setVisibility(View.INVISIBLE);
                } else {
                    fragment.mCompleteInquiryCount.setText(completeNum + "");
                    fragment.mCompleteInquiryCount.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
