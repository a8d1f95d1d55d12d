package com.welnora.asset_center.setpasd;

import com.welnora.module.entity.RemindEntity;
import com.welnora.module.entity.ResultEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RemindPresenter$1 implements Callback<ResultEntity.Result<List<RemindEntity>>> {

    final RemindPresenter presenter;

    RemindPresenter$1(RemindPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<ResultEntity.Result<List<RemindEntity>>> call, Response<ResultEntity.Result<List<RemindEntity>>> response) {
        // Dismissed first so the dialog closes whatever the outcome.
        if (this.presenter.loadingDialog.isShowing()) {
            this.presenter.loadingDialog.dismiss();
        }
        // Unlike the other callbacks in this package, a failing raw response is reported through
        // showErrorToast rather than only logged.
        if (!response.raw().isSuccessful()) {
            this.presenter.callback.showErrorToast();
            return;
        }
        ResultEntity.Result<List<RemindEntity>> result = response.body();
        if (result != null) {
            // The result is passed on as is. The list inside may still be null or empty.
            this.presenter.callback.onRemindListLoaded(result);
        } else {
            this.presenter.callback.showErrorToast();
        }
    }

    @Override
    public void onFailure(Call<ResultEntity.Result<List<RemindEntity>>> call, Throwable t) {
        if (this.presenter.loadingDialog.isShowing()) {
            this.presenter.loadingDialog.dismiss();
        }
        this.presenter.callback.showErrorToast();
    }
}
