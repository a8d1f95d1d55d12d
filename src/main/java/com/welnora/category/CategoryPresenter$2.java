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
 * Result of a sub-category load. On failure it shows a message instead of the retry view, so the
 * visible list stays as it was.
 */
class CategoryPresenter$2 implements Callback<ResultEntity.Result<List<CategoryEntity>>> {
  final CategoryPresenter presenter;

  CategoryPresenter$2(CategoryPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onResponse(Call<ResultEntity.Result<List<CategoryEntity>>> call, Response<ResultEntity.Result<List<CategoryEntity>>> response) {
    if(presenter.loadingDialog!=null)UiUtils.dismissDialog(presenter.loadingDialog);
    okhttp3.Response rawResponse = response.raw();
    // onResponse also runs for HTTP error statuses.
    if (!rawResponse.isSuccessful()) {
      Logger.logWarning("failed:"+rawResponse.message());
      UiUtils.showMessage(presenter.context,"读取失败，再试一次吧",false);
      return;
    }
    ResultEntity.Result<List<CategoryEntity>> result = response.body();
    // A missing body leaves the current list untouched.
    if (result != null) {
      presenter.view.showSubCategories(result);
    } else {
      UiUtils.showMessage(presenter.context,"读取失败，再试一次吧",false);
    }
  }

  @Override public void onFailure(Call<ResultEntity.Result<List<CategoryEntity>>> call, Throwable t) {
    Logger.logWarning("failed:"+t.getMessage());
    if(presenter.loadingDialog!=null)UiUtils.dismissDialog(presenter.loadingDialog);
    UiUtils.showMessage(presenter.context,"读取失败，再试一次吧",false);
  }
}
