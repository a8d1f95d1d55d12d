package com.welnora.asset_center.setpasd;

import android.content.Context;

import com.welnora.module.api.ApiManager;
import com.welnora.module.entity.ProofldentityEntity;
import com.welnora.module.entity.ResultEntity;
import com.welnora.util.UiUtils;
import com.welnora.view.LoadingDialog;

import retrofit2.Call;

public class ProofIdentityPresenter {

    LoadingDialog loadingDialog;
    private Context context;
    ProofIdentityCallback callback;

    public ProofIdentityPresenter(Context context, ProofIdentityCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * The dialog is kept in loadingDialog because the callback classes dismiss it on every
     * outcome.
     */
    public void loadRemindQuestion(String key) {
        loadingDialog = UiUtils.showLoadingDialog(context);
        Call<ResultEntity.Result<ProofldentityEntity>> call = ApiManager.service.getRemindQuestion(key);
        call.enqueue(new ProofIdentityPresenter$1(this));
    }

    // 接口类型固定为 1，参数 code 不参与请求
    public void checkAnswer(String key, String answer, int code) {
        Call<ResultEntity.Result> call = ApiManager.service.getCheckAnswer(key, answer, 1);
        // Success calls openSetPassword, and a non-success result calls showOldPasswordError.
        call.enqueue(new ProofIdentityPresenter$2(this));
    }

    // 接口类型固定为 2，参数 code 不参与请求
    public void checkSecurityAnswer(String key, String answer, int code) {
        Call<ResultEntity.Result> call = ApiManager.service.getCheckAnswer(key, answer, 2);
        // Success calls openSetPasswordWithBundle, and a non-success result calls showAnswerError.
        call.enqueue(new ProofIdentityPresenter$3(this));
    }
}
