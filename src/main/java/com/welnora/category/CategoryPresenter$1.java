package com.welnora.category;

import com.welnora.module.entity.CategoryEntity;
import com.welnora.module.entity.ResultEntity;
import com.welnora.util.Logger;
import com.welnora.util.UiUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of the top-level load. The dialog is dismissed first on every path, and any failure shows
 * the retry view.
 */
class CategoryPresenter$1 implements Callback<ResultEntity.Result<List<CategoryEntity>>> {
  final CategoryPresenter presenter;

  CategoryPresenter$1(CategoryPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onResponse(Call<ResultEntity.Result<List<CategoryEntity>>> call, Response<ResultEntity.Result<List<CategoryEntity>>> response) {
    if(presenter.loadingDialog!=null) UiUtils.dismissDialog(presenter.loadingDialog);
    okhttp3.Response rawResponse = response.raw();
    // Retrofit calls onResponse for HTTP error statuses too, so success has to be checked here.
    if (!rawResponse.isSuccessful()) {
      Logger.logWarning("failed:"+rawResponse.message());
      presenter.view.showNetError();
      return;
    }
    ResultEntity.Result<List<CategoryEntity>> result = response.body();
    // A successful response with no body is treated like a network error.
    if (result != null) {
      presenter.view.showCategories(result);
    } else {
      presenter.view.showNetError();
    }
  }

  @Override public void onFailure(Call<ResultEntity.Result<List<CategoryEntity>>> call, Throwable t) {
    Logger.logWarning("failed:"+t.getMessage());
    if(presenter.loadingDialog!=null)UiUtils.dismissDialog(presenter.loadingDialog);
    presenter.view.showNetError();
  }
}
