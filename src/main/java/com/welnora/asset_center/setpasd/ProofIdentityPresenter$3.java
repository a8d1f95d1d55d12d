package com.welnora.asset_center.setpasd;

import com.welnora.module.entity.ResultEntity;
import com.welnora.util.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the type 2 answer check started by checkSecurityAnswer.
 */
class ProofIdentityPresenter$3 implements Callback<ResultEntity.Result> {

    final ProofIdentityPresenter presenter;

    ProofIdentityPresenter$3(ProofIdentityPresenter presenter) {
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
        // A null body gets no callback. Only a parsed result chooses between the bundled password
        // step and the answer error.
        if (result != null) {
            if (result.isSuccess()) {
                this.presenter.callback.openSetPasswordWithBundle();
            } else {
                this.presenter.callback.showAnswerError();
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
