/*
 * Looks up vehicle style data for the enquiry screen over Retrofit and hands results back through
 * the VinEnquiryCallback held in userManager. loadHistory fetches the current customer's style
 * history and passes at most four entries to showHistory. queryVin resolves a VIN to a style,
 * writes the style id and VIN onto the EnquireActivity's enquiry bean, and asks the callback to
 * show a popup. Both calls are asynchronous, so results arrive only through the callbacks. The
 * constructor's Context is used for dialogs and messages and, when it is an EnquireActivity, as
 * the place results are stored.
 */
package com.welnora.enquiry.vinenquiry;

import android.content.Context;
import android.widget.TextView;

import com.welnora.account.UserInfo;
import com.welnora.account.UserManager;
import com.welnora.enquiry.EnquireActivity;
import com.welnora.module.api.ApiManager;
import com.welnora.module.entity.HistoryEntity;
import com.welnora.module.entity.QpAutoStyleEntity;
import com.welnora.module.entity.ResultEntity.Result;
import com.welnora.util.Logger;
import com.welnora.util.UiUtils;
import com.welnora.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VinStyleQuery {

    /**
     * Holds the dialog from the latest queryVin call so that its response callbacks can dismiss
     * it.
     */
    LoadingDialog loadingDialog;
    Context context;
    /**
     * Receives the results despite its name: showHistory, showMessage and showVinPopup are invoked
     * on it.
     */
    VinEnquiryCallback userManager;

    VinStyleQuery(VinEnquiryCallback userManager,Context context){
        this.userManager=userManager;
        this.context=context;

    }

    public void loadHistory() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // With no logged-in user no request is made and the callback is never told anything.
        if (userInfo != null) {
            String customerId = userInfo.customerId;
            ApiManager.service.getHistory_style(customerId).enqueue(new Callback<Result<List<HistoryEntity>>>() {
                @Override
                public void onResponse(Call<Result<List<HistoryEntity>>> call, Response<Result<List<HistoryEntity>>> response) {
                    okhttp3.Response okHttpResponse = response.raw();
                    if (okHttpResponse.isSuccessful()) {
                        Result<List<HistoryEntity>> result = response.body();
                        if (result != null) {
                            List<HistoryEntity> history = new ArrayList<>();
                            // Reverses the server list in place, so the result object itself now
                            // holds the reversed order; for six entries a..f the list becomes f..a
                            // and the loop below keeps f, e, d, c.
                            Collections.reverse(result.getResult());
                            // Lists of five or more are cut to their first four reversed entries;
                            // four or fewer pass through whole.
                            if (result.getResult().size() > 4) {
                                for (int i = 0; i < result.getResult().size(); i++) {
                                    if (i <= 3) {
                                        history.add(result.getResult().get(i));
                                    }
                                }
                            } else {
                                history.addAll(result.getResult());
                            }
                            userManager.showHistory(history);
                        }
                    }

                }


                // A network failure is ignored, leaving the history display unchanged.
                @Override
                public void onFailure(Call<Result<List<HistoryEntity>>> call, Throwable t) {

                }
            });
        }
    }

    /**
     * The loading dialog shown here is dismissed on every response and failure path. tv_ok is
     * re-enabled on every path.
     */
    public void queryVin(final String vin, final TextView tv_ok) {
        // The dialog is shown before the request is queued and kept in the field so each callback
        // path can close it.
        loadingDialog= UiUtils.showLoadingDialog(context);
        ApiManager.service.getVINtoAutoStyle(vin).enqueue(new Callback<QpAutoStyleEntity>() {
            @Override
            public void onResponse(Call<QpAutoStyleEntity> call, Response<QpAutoStyleEntity> response) {
                okhttp3.Response okHttpResponse = response.raw();
                // An HTTP error status goes to the callback's generic message and logs the
                // response message under the tag TAG.
                if (!okHttpResponse.isSuccessful()) {
                    if (loadingDialog != null) {
                        UiUtils.dismissDialog(loadingDialog);
                    }
                    userManager.showMessage();
                    tv_ok.setEnabled(true);
                    Logger.logWarning("TAG",okHttpResponse.message());
                } else {
                    final QpAutoStyleEntity entity = response.body();

                    // A body without a style bean is handled the same as no match.
                    if (entity != null && entity.getQpAutoStyleBean() != null) {

                        if(loadingDialog!=null){ UiUtils.dismissDialog(loadingDialog);}
                        tv_ok.setEnabled(true);
                        // Only an EnquireActivity context receives the style id and VIN; any other
                        // context gets the not-found message even though a style came back.
                        if(context instanceof EnquireActivity) {
                                if (entity.getQpAutoStyleBean() != null) {
                                    ((EnquireActivity)context).getEnquireBean().autoTypeID = entity.getQpAutoStyleBean().getAutoStyleIdLiyangId();
                                    ((EnquireActivity)context).getEnquireBean().vin = vin;
                                    // Passes brand name, style type, year, sales name, brand logo
                                    // and style id to the popup, in that order.
                                    userManager.showVinPopup(entity.getQpAutoStyleBean().getGoodsBrandName(),entity.getQpAutoStyleBean().getAutoStyleType(),entity.getQpAutoStyleBean().getAutoStyleYear(),entity.getQpAutoStyleBean().getAutoStyleSalesName(),entity.getQpAutoStyleBean().getAutoBrandLogo(),entity.getQpAutoStyleBean().getAutoStyleIdLiyangId());

                                }

                        }else {
                            UiUtils.showMessage(context,"没找到车型~",false);
                        }

                    } else {
                        tv_ok.setEnabled(true);
                        if(loadingDialog!=null){UiUtils.dismissDialog(loadingDialog);}
                        UiUtils.showMessage(context,"没找到车型~",false);
                    }
                }
            }

            @Override
            public void onFailure(Call<QpAutoStyleEntity> call, Throwable t) {
                if(loadingDialog!=null){UiUtils.dismissDialog(loadingDialog);}
                // A transport failure uses the callback's message rather than the not-found text.
                userManager.showMessage();
                tv_ok.setEnabled(true);

            }
        });
    }

}
