package com.welnora.asset_center.setpasd;

import android.content.Context;

import com.welnora.module.api.ApiManager;
import com.welnora.module.entity.ResultEntity;
import com.welnora.util.Logger;
import com.welnora.util.UiUtils;
import com.welnora.view.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayPasswordPresenter {

    LoadingDialog loadingDialog;
    private Context context;
    SavePasswordCallback callback;

    public PayPasswordPresenter(Context context, SavePasswordCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Sends the five values as given, with no check here that the two new passwords match. The
     * dialog shown first is dismissed by SaveCallback.
     */
    public void savePayPassword(String rules, String old_password, String first_password,
                                String second_password, String verify_code) {
        loadingDialog = UiUtils.showLoadingDialog(context);
        Call<ResultEntity.Result> call = ApiManager.service.getSavePayPass(rules, old_password, first_password, second_password, verify_code);
        call.enqueue(new SaveCallback(this));
    }

    static class SaveCallback implements Callback<ResultEntity.Result> {

        final PayPasswordPresenter presenter;

        SaveCallback(PayPasswordPresenter presenter) {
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
}
