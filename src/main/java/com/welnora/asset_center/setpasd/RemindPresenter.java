package com.welnora.asset_center.setpasd;

import android.content.Context;

import com.welnora.module.api.ApiManager;
import com.welnora.module.entity.RemindEntity;
import com.welnora.module.entity.ResultEntity;
import com.welnora.util.UiUtils;
import com.welnora.view.LoadingDialog;

import java.util.List;

import retrofit2.Call;

public class RemindPresenter {

    LoadingDialog loadingDialog;
    private Context context;
    RemindListCallback callback;

    public RemindPresenter(Context context, RemindListCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Shows the dialog before enqueueing. RemindPresenter$1 dismisses it on every outcome, and a
     * second call overwrites the stored reference.
     */
    public void loadRemindList() {
        loadingDialog = UiUtils.showLoadingDialog(context);
        Call<ResultEntity.Result<List<RemindEntity>>> call = ApiManager.service.getRemindList();
        call.enqueue(new RemindPresenter$1(this));
    }
}
