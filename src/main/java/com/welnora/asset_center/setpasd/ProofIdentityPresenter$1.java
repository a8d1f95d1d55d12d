package com.welnora.asset_center.setpasd;

import com.welnora.module.entity.ProofldentityEntity;
import com.welnora.module.entity.ResultEntity;
import com.welnora.util.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the question load. Every path dismisses the loading dialog first.
 */
class ProofIdentityPresenter$1 implements Callback<ResultEntity.Result<ProofldentityEntity>> {

    final ProofIdentityPresenter presenter;

    ProofIdentityPresenter$1(ProofIdentityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<ResultEntity.Result<ProofldentityEntity>> call, Response<ResultEntity.Result<ProofldentityEntity>> response) {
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
        ResultEntity.Result<ProofldentityEntity> result = response.body();
        // A missing body shows the same generic message as a network failure.
        if (result != null) {
            this.presenter.callback.showProofQuestion(result);
        } else {
            this.presenter.callback.showMessage();
        }
    }

    @Override
    public void onFailure(Call<ResultEntity.Result<ProofldentityEntity>> call, Throwable t) {
        if (this.presenter.loadingDialog.isShowing()) {
            this.presenter.loadingDialog.dismiss();
        }
        this.presenter.callback.showMessage();
    }
}
