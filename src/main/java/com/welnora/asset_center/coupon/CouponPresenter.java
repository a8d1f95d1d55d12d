/*
 * Fetches one page of the customer's coupons over Retrofit and reports the outcome to a
 * CouponView. A loading dialog is shown before the asynchronous request and dismissed in either
 * callback. After that exactly one view method runs: error on a transport failure or a non-2xx
 * status, empty when the body is null, and loaded otherwise.
 */
package com.welnora.asset_center.coupon;

import android.content.Context;

import com.welnora.module.api.ApiManager;
import com.welnora.module.entity.CouponEntity;
import com.welnora.module.entity.ResultEntity;
import com.welnora.util.UiUtils;
import com.welnora.view.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Desc: 优惠券操作类
 */

public class CouponPresenter {

    CouponView view;
    private Context context;
    /**
     * Replaced on each call, and the callbacks read this field when they run, so they dismiss the
     * dialog from the latest call.
     */
    LoadingDialog loadingDialog;

    public CouponPresenter(Context context, CouponView view) {
        this.context = context;
        this.view = view;
    }


    public void loadCoupons(String customerId,int pageNo,int pageSize) {

        loadingDialog = UiUtils.showLoadingDialog(context);
        ApiManager.service
                .getQueryMyCoupon(customerId,pageNo,pageSize)
                .enqueue(new Callback<ResultEntity.Result<CouponEntity>>() {
            @Override
            public void onResponse(Call<ResultEntity.Result<CouponEntity>> call, Response<ResultEntity.Result<CouponEntity>> response) {
                if(loadingDialog.isShowing()){
                    UiUtils.dismissDialog(loadingDialog);
                }
                if (!response.raw().isSuccessful()) {
                    view.onLoadError();
                } else {
                    ResultEntity.Result<CouponEntity> result = response
                            .body();
                    // A successful status with no body, such as a 204, counts as an empty result
                    // rather than an error.
                    if (result != null) {
                        view.onCouponsLoaded(result);

                    }else{
                        view.onEmptyResult();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultEntity.Result<CouponEntity>> call, Throwable t) {
                if(loadingDialog.isShowing()){
                    UiUtils.dismissDialog(loadingDialog);
                }
                view.onLoadError();
            }
        });
    }
}
