/*
 * Loads home-page content for a HomeView: loadHome shows a loading dialog, enqueues the home
 * request on the shared ApiManager service, and on every outcome dismisses that dialog before
 * calling the view. HTTP failures, an empty body and transport errors all end in showError; only a
 * non-null parsed body reaches showData.
 */
package com.welnora.home;

import android.content.Context;

import com.welnora.util.Logger;
import com.welnora.util.UiUtils;
import com.welnora.module.api.ApiManager;
import com.welnora.module.entity.HomeEntity;
import com.welnora.module.entity.ResultEntity;
import com.welnora.view.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePresenter {
    HomeView view;
    private Context context;
    LoadingDialog loadingDialog;

    public HomePresenter(HomeView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void loadHome() {
        loadingDialog = UiUtils.showLoadingDialog(context);
        // Captured in a final local so each callback dismisses the dialog its own call opened,
        // even if a later loadHome call replaces the field.
        final LoadingDialog dialog = loadingDialog;
        Call<ResultEntity.Result<HomeEntity>> call = ApiManager.service.getHome();
        call.enqueue(new Callback<ResultEntity.Result<HomeEntity>>() {
            @Override
            public void onResponse(Call<ResultEntity.Result<HomeEntity>> call, Response<ResultEntity.Result<HomeEntity>> response) {
                if (dialog != null)
                    UiUtils.dismissDialog(dialog);
                okhttp3.Response rawResponse = response.raw();
                // isSuccessful is true only for 2xx status codes; any other status goes to
                // showError without reading the body.
                if (!rawResponse.isSuccessful()/*http请求失败*/) {
                    Logger.logWarning("failed:" + rawResponse.message());
                    view.showError();
                } else {
                    ResultEntity.Result<HomeEntity> result = response.body();
                    if (result != null)//返回正确的数据
                        view.showData(result.getResult().getSetData());
                    else//协议失败
                        view.showError();
                }
            }

            @Override
            public void onFailure(Call<ResultEntity.Result<HomeEntity>> call, Throwable t) {
                Logger.logWarning("failed:" + t.getMessage());
                if (dialog != null)
                    UiUtils.dismissDialog(dialog);
                view.showError();
            }
        });
    }
}
