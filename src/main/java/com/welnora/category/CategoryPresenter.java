/*
 * Fetches category levels through ApiManager.service using asynchronous Retrofit calls and reports
 * the results to a CategoryView. Each load shows a loading dialog kept in one shared field, and
 * its callback dismisses that dialog first. First-level failures, whether HTTP errors, null bodies
 * or network errors, go to showNetError. Third-level failures only show a message and leave the
 * view untouched. The callbacks are static nested classes that hold the presenter to reach its
 * view, context and dialog.
 */
package com.welnora.category;

import android.content.Context;

import com.welnora.module.api.ApiManager;
import com.welnora.module.entity.CategoryEntity;
import com.welnora.module.entity.ResultEntity;
import com.welnora.util.Logger;
import com.welnora.util.UiUtils;
import com.welnora.view.LoadingDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryPresenter {
    CategoryView view;
    Context context;
    /**
     * One field serves both loads. The first-level callback dismisses its dialog before calling
     * showCategories, so the third-level load that showCategories starts stores its own dialog
     * after the earlier one is gone.
     */
    LoadingDialog loadingDialog;
    public CategoryPresenter(CategoryView view,Context context) {
        this.view = view;
        this.context=context;
    }

    public void loadFirstCategories(){
        loadingDialog= UiUtils.showLoadingDialog(context);
        // Retrofit on Android delivers callbacks on the main thread, which lets them touch views
        // directly.
        ApiManager.service.getCateFirst().enqueue(new FirstCategoriesCallback(this));
    }

    public void loadThirdCategories(int catId){
        loadingDialog= UiUtils.showLoadingDialog(context);
        ApiManager.service.getCateThird(catId).enqueue(new ThirdCategoriesCallback(this));
    }

    static class FirstCategoriesCallback implements Callback<ResultEntity.Result<List<CategoryEntity>>> {
      final CategoryPresenter presenter;

      FirstCategoriesCallback(CategoryPresenter presenter) {
        this.presenter = presenter;
      }

      @Override public void onResponse(Call<ResultEntity.Result<List<CategoryEntity>>> call, Response<ResultEntity.Result<List<CategoryEntity>>> response) {
        if(presenter.loadingDialog!=null) UiUtils.dismissDialog(presenter.loadingDialog);
        // A non-2xx HTTP status makes isSuccessful false and is treated like a failed load.
        okhttp3.Response rawResponse = response.raw();
        if (!rawResponse.isSuccessful()) {
          Logger.logWarning("failed:"+rawResponse.message());
          presenter.view.showNetError();
          return;
        }
        // A successful status can still carry a null body, which is also reported as a network
        // error.
        ResultEntity.Result<List<CategoryEntity>> result = response.body();
        if (result != null) {
          presenter.view.showCategories(result);
        } else {
          presenter.view.showNetError();
        }
      }

      /**
       * Runs when the request could not complete or its response could not be converted.
       */
      @Override public void onFailure(Call<ResultEntity.Result<List<CategoryEntity>>> call, Throwable t) {
        Logger.logWarning("failed:"+t.getMessage());
        if(presenter.loadingDialog!=null)UiUtils.dismissDialog(presenter.loadingDialog);
        presenter.view.showNetError();
      }
    }

    static class ThirdCategoriesCallback implements Callback<ResultEntity.Result<List<CategoryEntity>>> {
      final CategoryPresenter presenter;

      ThirdCategoriesCallback(CategoryPresenter presenter) {
        this.presenter = presenter;
      }

      @Override public void onResponse(Call<ResultEntity.Result<List<CategoryEntity>>> call, Response<ResultEntity.Result<List<CategoryEntity>>> response) {
        if(presenter.loadingDialog!=null)UiUtils.dismissDialog(presenter.loadingDialog);
        okhttp3.Response rawResponse = response.raw();
        if (!rawResponse.isSuccessful()) {
          Logger.logWarning("failed:"+rawResponse.message());
          // A failed third-level load shows a message only, so the flat list keeps its previous
          // rows.
          UiUtils.showMessage(presenter.context,"读取失败，再试一次吧",false);
          return;
        }
        ResultEntity.Result<List<CategoryEntity>> result = response.body();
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
}
