/*
 * Loads a remind question from the server and checks answers to it, reporting every outcome
 * through a ProofIdentityCallback. Each request is enqueued with a static callback that holds the
 * presenter and reads its loadingDialog and callback fields when the response arrives. Only
 * loadRemindQuestion shows and stores the loading dialog, but all three callbacks dereference
 * loadingDialog to dismiss it. So loadRemindQuestion has to run before either answer check. HTTP
 * errors, missing bodies on the question load and network failures all end in the same
 * showMessage.
 */
package com.welnora.asset_center.setpasd;

import android.content.Context;

import com.welnora.module.api.ApiManager;
import com.welnora.module.entity.ProofldentityEntity;
import com.welnora.module.entity.ResultEntity;
import com.welnora.util.Logger;
import com.welnora.util.UiUtils;
import com.welnora.view.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProofIdentityPresenter {

    /**
     * Assigned only by loadRemindQuestion; a later load replaces the reference, so callbacks
     * dismiss whichever dialog was shown last.
     */
    LoadingDialog loadingDialog;
    private Context context;
    /**
     * Callbacks reach this through the presenter rather than keeping their own copy.
     */
    ProofIdentityCallback callback;

    public ProofIdentityPresenter(Context context, ProofIdentityCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Shows the dialog first, then enqueues getRemindQuestion for key; QuestionCallback hands the
     * parsed result to showProofQuestion.
     */
    public void loadRemindQuestion(String key) {
        loadingDialog = UiUtils.showLoadingDialog(context);
        Call<ResultEntity.Result<ProofldentityEntity>> call = ApiManager.service.getRemindQuestion(key);
        call.enqueue(new QuestionCallback(this));
    }

    // 接口类型固定为 1，参数 code 不参与请求
    public void checkAnswer(String key, String answer, int code) {
        Call<ResultEntity.Result> call = ApiManager.service.getCheckAnswer(key, answer, 1);
        // AnswerCallback routes success to openSetPassword and a non-success result to
        // showOldPasswordError.
        call.enqueue(new AnswerCallback(this));
    }

    // 接口类型固定为 2，参数 code 不参与请求
    public void checkSecurityAnswer(String key, String answer, int code) {
        Call<ResultEntity.Result> call = ApiManager.service.getCheckAnswer(key, answer, 2);
        // SecurityAnswerCallback routes success to openSetPasswordWithBundle and a non-success
        // result to showAnswerError.
        call.enqueue(new SecurityAnswerCallback(this));
    }

    /**
     * Static, so it holds only the presenter it is given and reads that presenter's current dialog
     * and callback.
     */
    static class QuestionCallback implements Callback<ResultEntity.Result<ProofldentityEntity>> {

        final ProofIdentityPresenter presenter;

        QuestionCallback(ProofIdentityPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onResponse(Call<ResultEntity.Result<ProofldentityEntity>> call, Response<ResultEntity.Result<ProofldentityEntity>> response) {
            // Dismissed before the response is inspected, so the dialog closes on every path,
            // including the early return below.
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
            // isSuccess is not checked here, so showProofQuestion also receives non-success
            // results.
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
            // A network or conversion failure looks the same to the view as an HTTP error.
            this.presenter.callback.showMessage();
        }
    }

    /**
     * Handles the type-1 answer check.
     */
    static class AnswerCallback implements Callback<ResultEntity.Result> {

        final ProofIdentityPresenter presenter;

        AnswerCallback(ProofIdentityPresenter presenter) {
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
            // isSuccess chooses between moving on to password setting and showing the old-password
            // error.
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

    /**
     * Handles the type-2 check; it has the same shape as AnswerCallback but routes to the bundle
     * variant and showAnswerError.
     */
    static class SecurityAnswerCallback implements Callback<ResultEntity.Result> {

        final ProofIdentityPresenter presenter;

        SecurityAnswerCallback(ProofIdentityPresenter presenter) {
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
            // As in the other callbacks, any thrown failure becomes the generic message.
            this.presenter.callback.showMessage();
        }
    }
}
