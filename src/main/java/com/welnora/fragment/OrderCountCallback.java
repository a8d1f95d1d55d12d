/*
 * Handles the reply to the order-count request and sets the fragment's three order badges for pay,
 * shopping and comment. Every path closes the shared loading dialog if one exists. A reply without
 * success shows its message, and a body that is not a JSON object throws JSONException, which is
 * only printed and leaves the badges as they were.
 */
package com.welnora.fragment;

import android.view.View;

import com.welnora.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OrderCountCallback implements Callback<String> {
    final My_Fragment fragment;

    OrderCountCallback(My_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (fragment.mLoadingDialog != null) UiUtils.dismissDialog(fragment.mLoadingDialog);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // A non-2xx status closes the dialog and skips parsing.
        if (!response.raw().isSuccessful()) {
            if (fragment.mLoadingDialog != null) UiUtils.dismissDialog(fragment.mLoadingDialog);
            return;
        }
        try {
            if (fragment.mLoadingDialog != null) UiUtils.dismissDialog(fragment.mLoadingDialog);
            JSONObject jsonObject = new JSONObject(response.body());
            if (jsonObject.optBoolean("success")) {
                JSONObject result = jsonObject.optJSONObject("result");
                // A missing result object leaves all three badges untouched.
                if (result != null) {
                    // optInt gives 0 for a missing or non-numeric key, which hides that badge.
                    int payNum = result.optInt("onpayNum");
                    int shoppingNum = result.optInt("onReceiptNum");
                    int commentNum = result.optInt("commentNum");
                    // Each badge shows its number when non-zero and turns INVISIBLE at zero,
                    // keeping its layout space; for example onpayNum 2 shows "2", while commentNum
                    // 0 hides the comment badge.
                    if (payNum != 0) {
                        fragment.mPayNum.setVisibility(View.VISIBLE);
                        fragment.mPayNum.setText(payNum + "");
                    } else {
                        fragment.mPayNum.setVisibility(View.INVISIBLE);
                    }

                    if (shoppingNum != 0) {
                        fragment.mShoppingNum.setVisibility(View.VISIBLE);
                        fragment.mShoppingNum.setText(shoppingNum + "");
                    } else {
                        fragment.mShoppingNum.setVisibility(View.INVISIBLE);
                    }

                    if (commentNum != 0) {
                        fragment.mCommentNum.setVisibility(View.VISIBLE);
                        fragment.mCommentNum.setText(commentNum + "");
                    } else {
                        fragment.mCommentNum.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                UiUtils.showMessage(fragment.activity, jsonObject.optString("message"), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
