package com.welnora.asset_center.setpasd;

import com.welnora.module.entity.ResultEntity;
import com.welnora.util.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the type 1 answer check started by checkAnswer.
 */
class ProofIdentityPresenter$2 implements Callback<ResultEntity.Result> {

    final ProofIdentityPresenter presenter;

    ProofIdentityPresenter$2(ProofIdentityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<ResultEntity.Result> call, Response<ResultEntity.Result> response) {
        if (this.presenter.loadingDialog.isShowing()) {
            this.presenter.loadingDialog.dismiss();
        }
        okhttp3.Response raw = response.raw();
        // On a failing raw response it logs and shows the same generic message as a network
        // failure.
        if (!raw.isSuccessful()) {
            Logger.logWarning("failed:" + raw.message());
            this.presenter.callback.showMessage();
            return;
        }
        ResultEntity.Result result = response.body();
        // A null body gets no callback. Only a parsed result chooses between opening the password
        // step and the old-password error.
        if (result != null) {
            if (result.isSuccess()) {
                this.presenter.callback.openSetPassword();
            } else {
                this.presenter.callback.showOldPasswordError();
            }
        }
    }

    @Override
    public void onFailure(Call<ResultEntity.Result> call, Throwable t) {
        if (this.presenter.loadingDialog.isShowing()) {
            this.presenter.loadingDialog.dismiss();
        }
        this.presenter.callback.showMessage();
    }
}
