/*
 * Requests one page of the customer's points over Retrofit and hands the outcome to a PointView. A
 * loading dialog is shown first and dismissed in both callbacks. A usable body goes to
 * onPointsLoaded; every other outcome (transport failure, non-2xx status or empty body) goes to
 * onLoadError.
 */
package com.welnora.asset_center.point;

import android.content.Context;

import com.welnora.module.api.ApiManager;
import com.welnora.module.entity.MyPointEntity;
import com.welnora.module.entity.ResultEntity;
import com.welnora.util.Logger;
import com.welnora.util.UiUtils;
import com.welnora.view.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PointPresenter {

    PointView view;
    private Context context;
    /**
     * Overwritten on every load; the callbacks read it when they run, so they close the dialog
     * from the most recent call.
     */
    LoadingDialog loadingDialog;

    public PointPresenter(Context context,PointView view) {
        this.context = context;
        this.view = view;
    }


    /**
     *加载数据
     * @param customerId 客户号
     * @param pageNo  页码
     */
    public void loadPoints(String customerId,int pageNo) {
        loadingDialog =  UiUtils.showLoadingDialog(context);

        ApiManager.service
                .getMyPoint(customerId,pageNo)
                .enqueue(new Callback<ResultEntity.Result<MyPointEntity>>() {
                    @Override
                    public void onResponse(Call<ResultEntity.Result<MyPointEntity>> call, Response<ResultEntity.Result<MyPointEntity>> response) {
                        Logger.logWarning(response + "");
                        if (loadingDialog != null) {
                           UiUtils.dismissDialog(loadingDialog);
                        }
                        if (!response.raw().isSuccessful()) {
                            view.onLoadError();
                        } else {
                            ResultEntity.Result<MyPointEntity> result = response
                                    .body();
                            // A missing body, such as from a 204, is treated as a failure, which
                            // MyPointActivity answers by lowering pageNo.
                            if (result != null) {
                                view.onPointsLoaded(result);

                            }else{
                                view.onLoadError();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultEntity.Result<MyPointEntity>> call, Throwable t) {
                        if (loadingDialog != null) {
                            UiUtils.dismissDialog(loadingDialog);
                        }
                        view.onLoadError();
                    }
                });
    }
}
