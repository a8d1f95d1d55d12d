/*
 * Handles the reply to the address list request for ShoppingAddressActivity, using its
 * loadingView, addresses and addressAdapter fields directly. Every outcome closes the loading
 * dialog first. A failed call, a non-success status or an unparsable body shows the same message
 * and leaves the current list as it was.
 */
package com.welnora.address;

import com.welnora.module.ShoppingAddressModule;
import com.welnora.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills ShoppingAddressActivity's list from getCustAddressList.htm (parsed by ShoppingAddressModule)
 * and closes its loading dialog.
 */
class AddressLoadCallback implements Callback<String> {
    final ShoppingAddressActivity activity;

    AddressLoadCallback(ShoppingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        UiUtils.dismissDialog(activity.loadingView);
        if (!response.isSuccessful()) {
            UiUtils.showMessage(activity, "读取失败，再试一次吧", false);
            return;
        }
        try {
            ShoppingAddressModule module = new ShoppingAddressModule(new JSONObject(response.body()));
            // Clears and then adds, so a reload replaces the rows instead of appending duplicates.
            // It also keeps the same list object, which matters to any adapter holding it.
            activity.addresses.clear();
            activity.addresses.addAll(module.shoppingData);
            activity.addressAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            UiUtils.showMessage(activity, "读取失败，再试一次吧", false);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        UiUtils.dismissDialog(activity.loadingView);
        UiUtils.showMessage(activity, "读取失败，再试一次吧", false);
    }
}
