/*
 * Runs the network steps of phone verification and turns each outcome into calls on the
 * VerifyPhoneView. loadImageCode fetches an image captcha and hands the raw body to the view.
 * sendSmsCode requests an SMS code with the captcha text, calls enableIdentify on every outcome,
 * and fetches a fresh captcha whenever the server rejects the request or the call fails. checkCode
 * submits the SMS code and captcha, then tells the view to move on or to show a code error.
 */
package com.welnora.asset_center.setpasd;

import android.content.Context;

import com.welnora.module.api.ApiManager;
import com.welnora.module.entity.ResultEntity;
import com.welnora.util.Logger;
import com.welnora.util.UiUtils;
import com.welnora.view.LoadingDialog;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Drives the phone verification screen (image code, SMS code, code check) and reports to the view.
 * dialog holds the SMS request's loading dialog; the image code keeps its own.
 */
public class VerifyCodePresenter {
    Context context;
    VerifyPhoneView callback;
    LoadingDialog dialog;

    public VerifyCodePresenter(Context context, VerifyPhoneView callback) {
        this.context = context;
        this.callback = callback;
    }

    public void loadImageCode(){
        // Captured by the callback below, so overlapping loadImageCode calls each dismiss only the
        // dialog they opened.
        final LoadingDialog dialog = UiUtils.showLoadingDialog(context);
        ApiManager.service2.getImageString().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
                // An HTTP error status shows the retry message; a successful response with a null
                // body dismisses the dialog and shows nothing.
                if (!response.raw().isSuccessful()){
                    UiUtils.showMessage(context,"获取验证码失败，请点击重新获取",false);
                }else{
                    ResponseBody body = response.body();
                    if (body != null){
                        // The raw ResponseBody goes to the view undecoded; this method never reads
                        // or closes it.
                        callback.showImageCode(body);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UiUtils.showMessage(context,"获取验证码失败，请点击重新获取",false);
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
    }

    public void sendSmsCode(String phone, int type, String imgCode) {
        // Stored in the field rather than a local; the callback reads the field when the response
        // arrives, so it dismisses whatever dialog the most recent sendSmsCode call stored.
        dialog = UiUtils.showLoadingDialog(context);
        ApiManager.service.getMobcode(phone, type, imgCode).enqueue(new Callback<ResultEntity.Result>() {
            @Override
            public void onResponse(Call<ResultEntity.Result> call, Response<ResultEntity.Result> response) {
                // Runs before any branch, so the view's enableIdentify fires alike for success,
                // rejection, HTTP error and a null body.
                callback.enableIdentify();
                // Dismissed before loadImageCode shows its own dialog.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.raw().isSuccessful()) {
                    ResultEntity.Result result = response.body();
                    if (result != null) {
                        // Success starts the view's countdown; a rejection fetches a new captcha
                        // and shows the server's message text; a null body does nothing beyond the
                        // dismissal above.
                        if (result.isSuccess()) {
                            callback.startCountdown();
                        } else {
                            loadImageCode();
                            UiUtils.showMessage(context, result.getMessage(), false);
                        }
                    }
                } else {
                    // On an HTTP error status the view shows its generic operation error, and a
                    // fresh captcha is requested.
                    callback.showOperationError();
                    loadImageCode();
                }
            }

            @Override
            public void onFailure(Call<ResultEntity.Result> call, Throwable t) {
                // A transport failure with no response at all gets the same cleanup as a
                // rejection, but with a fixed message instead of the server's.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                UiUtils.showMessage(context, "操作失败", false);
                callback.enableIdentify();
                loadImageCode();
            }
        });
    }

    /**
     * Checks the SMS code and captcha without a loading dialog. A transport failure ends in
     * onFailure, which reports an operation error to the view.
     */
    public void checkCode(String phone, String code,String captcha) {

        ApiManager.service.getGetcheck(phone, code, captcha).enqueue(new Callback<ResultEntity.Result>() {
            @Override
            public void onResponse(Call<ResultEntity.Result> call, Response<ResultEntity.Result> response) {
                if (response.raw().isSuccessful()) {
                    ResultEntity.Result result = response.body();
                    if (result != null) {
                        if (result.isSuccess()) {
                            callback.navigateNext();
                        } else {
                            callback.showCodeError();
                        }
                    }
                } else {
                    // An HTTP error status is only logged with the response's status message and
                    // the view is not notified; a successful response with a null body is likewise
                    // silent.
                    Logger.logWarning("failed:" + response.raw().message());
                }
            }

            @Override
            public void onFailure(Call<ResultEntity.Result> call, Throwable t) {
                callback.showOperationError();
            }
        });

    }


}
