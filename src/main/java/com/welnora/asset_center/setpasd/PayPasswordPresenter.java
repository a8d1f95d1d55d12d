package com.welnora.asset_center.setpasd;

import android.content.Context;

import com.welnora.module.api.ApiManager;
import com.welnora.module.entity.ResultEntity;
import com.welnora.util.UiUtils;
import com.welnora.view.LoadingDialog;

import retrofit2.Call;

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
     * dialog shown first is dismissed by PayPasswordPresenter$1.
     */
    public void savePayPassword(String rules, String old_password, String first_password,
                                String second_password, String verify_code) {
        loadingDialog = UiUtils.showLoadingDialog(context);
        Call<ResultEntity.Result> call = ApiManager.service.getSavePayPass(rules, old_password, first_password, second_password, verify_code);
        call.enqueue(new PayPasswordPresenter$1(this));
    }
}
