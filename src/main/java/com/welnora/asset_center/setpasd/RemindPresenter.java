/*
 * Loads the remind list from the server and passes it to a RemindListCallback. loadRemindList
 * shows a loading dialog and enqueues the request. ListCallback reads the presenter's
 * loadingDialog and callback fields to dismiss the dialog, then reports a parsed body through
 * onRemindListLoaded. An HTTP error, a missing body or a network failure each end in
 * showErrorToast.
 */
package com.welnora.asset_center.setpasd;

import android.content.Context;

import com.welnora.module.api.ApiManager;
import com.welnora.module.entity.RemindEntity;
import com.welnora.module.entity.ResultEntity;
import com.welnora.util.UiUtils;
import com.welnora.view.LoadingDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemindPresenter {

    /**
     * Set by loadRemindList before the request goes out, so ListCallback finds it assigned.
     */
    LoadingDialog loadingDialog;
    private Context context;
    RemindListCallback callback;

    public RemindPresenter(Context context, RemindListCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Shows the dialog before enqueueing. ListCallback dismisses it on every outcome, and a
     * second call overwrites the stored reference.
     */
    public void loadRemindList() {
        loadingDialog = UiUtils.showLoadingDialog(context);
        Call<ResultEntity.Result<List<RemindEntity>>> call = ApiManager.service.getRemindList();
        call.enqueue(new ListCallback(this));
    }

    /**
     * Static, so it holds only the presenter passed in and reads that presenter's fields at
     * response time.
     */
    static class ListCallback implements Callback<ResultEntity.Result<List<RemindEntity>>> {

        final RemindPresenter presenter;

        ListCallback(RemindPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onResponse(Call<ResultEntity.Result<List<RemindEntity>>> call, Response<ResultEntity.Result<List<RemindEntity>>> response) {
            if (this.presenter.loadingDialog.isShowing()) {
                this.presenter.loadingDialog.dismiss();
            }
            // A failing raw response is reported through showErrorToast rather than only logged.
            if (!response.raw().isSuccessful()) {
                this.presenter.callback.showErrorToast();
                return;
            }
            ResultEntity.Result<List<RemindEntity>> result = response.body();
            // isSuccess is not checked, so a non-success body still reaches onRemindListLoaded.
            if (result != null) {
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
            // Network and conversion failures get the same toast as HTTP errors.
            this.presenter.callback.showErrorToast();
        }
    }
}
