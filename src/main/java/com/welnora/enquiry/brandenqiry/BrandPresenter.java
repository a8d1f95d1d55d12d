/*
 * Loads the data for the brand screen over the network and hands it to a BrandView. loadAllBrands
 * parses a JSON array into brand beans, and loadHistory parses the signed-in user's enquiry
 * history. Each caches its list, so whichever finishes later can pass both lists to showBrands.
 * The cached brands also back findBrandPosition for letter jumps.
 */
package com.welnora.enquiry.brandenqiry;

import android.content.Context;
import android.text.TextUtils;

import com.welnora.account.UserInfo;
import com.welnora.account.UserManager;
import com.welnora.bean.SingleBrandBean;
import com.welnora.module.AllBrandsModule;
import com.welnora.module.EnquiryHistoryBean;
import com.welnora.module.EnquriyHistoryModule;
import com.welnora.module.api.ApiManager;
import com.welnora.util.Logger;
import com.welnora.util.UiUtils;
import com.welnora.view.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BrandPresenter {
    Context context;
    BrandView view;
    LoadingDialog loadingDialog;
    List<SingleBrandBean> brands;
    List<EnquiryHistoryBean> histories;

    BrandPresenter(Context context, BrandView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Position 0 is the header and brand i is at i + 1. With initials A, A, B, the word B matches
     * index 2 and yields 3.
     */
    public int findBrandPosition(String words) {
        if (brands != null) {
            // The word 历 maps to the history header row.
            if (TextUtils.equals(words, "历")) {
                return 0;
            }
            for (int i = 0; i < brands.size(); i++) {
                if (TextUtils.equals(words, brands.get(i).brand_name_initial)) {
                    return i + 1;
                }
            }
        }
        return -1;
    }

    public void loadAllBrands() {
        // The dialog is dismissed on both the failure path and the response path.
        loadingDialog = UiUtils.showLoadingDialog(context);
        ApiManager.service2.getManual_cart_brand().enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.showError();
                if (loadingDialog != null) {
                    UiUtils.dismissDialog(loadingDialog);
                }
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (loadingDialog != null) {
                    UiUtils.dismissDialog(loadingDialog);
                }
                // A non-2xx status shows the error.
                if (!response.raw().isSuccessful())
                    //网络错误
                    view.showError();
                else {
                    try {
                        AllBrandsModule allBrandsModule = new AllBrandsModule(new JSONArray(response.body()));
                        brands = allBrandsModule.singleBrandBeans;
                        // If the history has not arrived yet, histories is null and the header row
                        // shows no chips.
                        view.showBrands(brands, histories);
                    } catch (JSONException e) {
                        Logger.logException(e);
                        view.showError();
                    }
                }
            }
        });
    }

    public void loadHistory() {
        UserInfo user = UserManager.getInstance().getUserInfo();
        // Without a signed-in user no request is made, and histories stays null.
        if (user != null) {
            ApiManager.service2.getAutoBrandRecord(user.customerId).enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A failure is only logged; the screen shows no error for history.
                    Logger.logWarning("sdsds");
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.raw().isSuccessful()) {
                        try {
                            EnquriyHistoryModule historyModule = new EnquriyHistoryModule(new JSONObject(response.body()));
                            if (historyModule.getEnquiryHistoryBeanList() != null) {
                                histories = historyModule.getEnquiryHistoryBeanList();
                                view.showHistory(histories);
                                // If the brands are still loading, brands is null here and the
                                // adapter shows only the header until loadAllBrands calls
                                // showBrands again.
                                view.showBrands(brands, histories);
                            } else {
                                // A null list shows the module's message instead.
                                UiUtils.showMessage(context, historyModule.getMessage(), false);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

}
