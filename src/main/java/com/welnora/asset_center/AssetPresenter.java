/*
 * Fetches a customer's wallet figures and payment-password status through ApiManager.service and
 * reports each outcome to an AssetView. Both calls are queued asynchronously with Retrofit, whose
 * Android callbacks run on the main thread, so the view can be updated directly. The two requests
 * are independent and may finish in either order.
 */
package com.welnora.asset_center;

import android.content.Context;

import com.welnora.module.api.ApiManager;
import com.welnora.module.entity.AssetEntity;
import com.welnora.module.entity.ResultEntity;
import com.welnora.util.UiUtils;
import com.welnora.view.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssetPresenter {

    AssetView view;
    LoadingDialog loadingDialog;

    private Context context;

    public AssetPresenter(Context context, AssetView view) {
        this.context = context;
        this.view = view;
    }

    public void loadWalletInfo(String customerId) {
        // Only the wallet request shows a loading dialog. Each of its callbacks dismisses the
        // dialog before doing anything else, so it closes on success and on failure alike.
        loadingDialog = UiUtils.showLoadingDialog(context);
        Call<ResultEntity.Result<AssetEntity>> call = ApiManager.service.getWalletInfo(customerId);
        call.enqueue(new Callback<ResultEntity.Result<AssetEntity>>() {
            @Override
            public void onResponse(Call<ResultEntity.Result<AssetEntity>> call, Response<ResultEntity.Result<AssetEntity>> res) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // A non-2xx HTTP status and a missing body are both reported as the same generic
                // error.
                if (!res.raw().isSuccessful()) {
                    view.showError();
                    return;
                }
                ResultEntity.Result<AssetEntity> result = res.body();
                if (result != null) {
                    view.showAssetInfo(result);
                } else {
                    view.showError();
                }
            }

            @Override
            public void onFailure(Call<ResultEntity.Result<AssetEntity>> call, Throwable t) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                view.showError();
            }
        });

    }

    public void checkHavePay(String customerId) {
        Call<ResultEntity.Result> call = ApiManager.service.getCheckHavePay(customerId);
        call.enqueue(new Callback<ResultEntity.Result>() {
            @Override
            public void onResponse(Call<ResultEntity.Result> call, Response<ResultEntity.Result> res) {
                if (!res.raw().isSuccessful()) {
                    view.showError();
                    return;
                }
                ResultEntity.Result result = res.body();
                if (result != null) {
                    // The response's success flag is taken to mean that a payment password is
                    // already set.
                    boolean result1 = result.isSuccess();
                    view.showPayPasswordState(result1);
                } else {
                    view.showError();
                }

            }

            @Override
            public void onFailure(Call<ResultEntity.Result> call, Throwable t) {
                // This request has no loading dialog, so a failure only reports the error.
                view.showError();
            }
        });


    }
}
