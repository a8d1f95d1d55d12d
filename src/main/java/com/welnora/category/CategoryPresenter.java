package com.welnora.category;

import android.content.Context;

import com.welnora.module.api.ApiManager;
import com.welnora.util.UiUtils;
import com.welnora.view.LoadingDialog;

/**
 * Starts category requests, each shown behind a loading dialog that the callback dismisses.
 * Results go to the view.
 */
public class CategoryPresenter {
    CategoryView view;
    Context context;
    LoadingDialog loadingDialog;
    public CategoryPresenter(CategoryView view,Context context) {
        this.view = view;
        this.context=context;
    }

    public void loadFirstCategories(){
        loadingDialog= UiUtils.showLoadingDialog(context);
        ApiManager.service.getCateFirst().enqueue(new CategoryPresenter$1(this));
    }

    /**
     * Failures here only show a message; the current sub-category list is left unchanged.
     */
    public void loadThirdCategories(int catId){
        loadingDialog= UiUtils.showLoadingDialog(context);
        ApiManager.service.getCateThird(catId).enqueue(new CategoryPresenter$2(this));
    }
}
