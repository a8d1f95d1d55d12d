package com.welnora.asset_center.setpasd;

import com.welnora.module.entity.ResultEntity;
import com.welnora.util.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PayPasswordPresenter$1 implements Callback<ResultEntity.Result> {

    final PayPasswordPresenter presenter;

    PayPasswordPresenter$1(PayPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<ResultEntity.Result> call, Response<ResultEntity.Result> response) {
        if (this.presenter.loadingDialog.isShowing()) {
            this.presenter.loadingDialog.dismiss();
        }
        okhttp3.Response raw = response.raw();
        // On a failing raw response it logs and reports the save as failed.
        if (!raw.isSuccessful()) {
            Logger.logWarning("failed:" + raw.message());
            this.presenter.callback.onSaveFailed();
            return;
        }
        ResultEntity.Result result = response.body();
        // A null body is reported as failed. Only a parsed result picks between succeeded and
        // failed.
        if (result != null) {
            if (result.isSuccess()) {
                this.presenter.callback.onSaveSucceeded();
            } else {
                this.presenter.callback.onSaveFailed();
            }
        } else {
            this.presenter.callback.onSaveFailed();
        }
    }

    @Override
    public void onFailure(Call<ResultEntity.Result> call, Throwable t) {
        if (this.presenter.loadingDialog.isShowing()) {
            this.presenter.loadingDialog.dismiss();
        }
        // A network failure maps to onSaveError, kept apart from onSaveFailed.
        this.presenter.callback.onSaveError();
    }
}
