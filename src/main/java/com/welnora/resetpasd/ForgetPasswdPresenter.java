/*
 * Performs the network side of the password reset as asynchronous Retrofit calls: fetching the
 * graphic code, requesting an SMS code, checking that code and finally resetting the password.
 * Results go back through the ForgetPasswdView callbacks, and a successful checkIdentifyCode
 * chains straight into resetPassword. The password and identifyCode fields are shared state:
 * updateCredentials must run before checkIdentifyCode, because the reset sends these fields rather
 * than the check's arguments. Each failed SMS request triggers a fresh graphic code.
 */
package com.welnora.resetpasd;

import android.content.Context;

import com.welnora.module.api.ApiManager;
import com.welnora.module.entity.ResultEntity.Result;
import com.welnora.util.UiUtils;
import com.welnora.view.LoadingDialog;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPasswdPresenter  {

    /**
     * Holds the dialog of the most recent refreshImageCode call. resetPassword uses its own local
     * dialog, so the two do not dismiss each other's.
     */
    LoadingDialog loadingDialog;
    Context context;
    ForgetPasswdView view;
    /**
     * Passed to resetPassword after a successful SMS check; replaced by updateCredentials.
     */
    String password;
    String identifyCode;


    public ForgetPasswdPresenter(Context context, ForgetPasswdView view,String password, String identifyCode) {
        this.context = context;
        this.view = view;
        this.password = password;
        this.identifyCode = identifyCode;
    }

    //从服务器获取图形验证码
    public void refreshImageCode() {
        // Shows a loading dialog that both callbacks dismiss. isSuccessful on the raw OkHttp
        // response means a 2xx status; a 2xx with a null body does nothing beyond closing the
        // dialog.
        loadingDialog = UiUtils.showLoadingDialog(context);
        ApiManager.service2.getImageString().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                //隐藏dialog
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // When response.raw().isSuccessful() is false, only a message is shown and the body
                // is not read.
                if (!response.raw().isSuccessful()) {
                    UiUtils.showMessage(context, "获取验证码失败，请点击重新获取",false);
                    return;
                }
                ResponseBody body = response.body();

                if (body != null) {
                    // The view decodes the image from this body's byte stream.
                    view.onImageLoaded(body);

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UiUtils.showMessage(context, "获取验证码失败，请点击重新获取",false);
                //隐藏dialog
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

            }
        });

    }

    //向服务器申请短信验证码
    public void requestSmsCode(String phone, int state, String randomCode) {

        ApiManager.service.getReMobcode(phone, state, randomCode)
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {

                        // Runs before any check, so tv_identify is clickable again whatever the
                        // outcome; on success the resend countdown disables it again.
                        view.enableIdentifyButton();

                        // This branch returns, so the body checks below are skipped.
                        if (!response.raw().isSuccessful()) {
                            // Every failing path here and in onFailure fetches a new graphic code,
                            // so the user must enter the new one before the next request.
                            refreshImageCode();
                            view.onRequestFailed();
                            return;
                        }
                        Result body = response.body();
                        if (body != null) {
                            if (body.isSuccess()) {
                                view.startResendCountdown();
                            } else {
                                //验证码错误后刷新验证码
                                refreshImageCode();
                                // Shows the server's own message for a rejected request instead of
                                // the generic failure text.
                                UiUtils.showMessage(context, body.getMessage(),false);

                            }
                        } else {
                            //为NULL时刷新验证码
                            refreshImageCode();
                            view.onRequestFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {

                        view.onRequestFailed();
                        view.enableIdentifyButton();
                        //请求失败后刷新验证码
                        refreshImageCode();
                    }
                });

    }

    /**
     * Must be called before checkIdentifyCode; onClick does this on every click.
     */
    public void updateCredentials(String password,String identifyCode) {
        this.password = password;
        this.identifyCode = identifyCode;
    }

    //向服务器申请检验短信验证码
    public void checkIdentifyCode(String phone, String identify, String state) {
        ApiManager.service.getReGetcheck(phone,identify, state)
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        // A non-2xx status counts as a request failure, while a 2xx without a body
                        // or with isSuccess false is reported as a wrong SMS code.
                        if (!response.raw().isSuccessful()) {
                            view.onRequestFailed();
                            return;
                        }
                        Result body = response.body();
                        if (body != null) {
                            if (body.isSuccess()) {
                                //短信验证码检验通过
                                resetPassword(phone, password,identifyCode);
                            } else {
                                //短信验证码检验失败
                                view.onIdentifyCodeError();
                            }
                        } else {
                            //短信验证码检验失败
                            view.onIdentifyCodeError();
                        }
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        view.onRequestFailed();
                    }
                });

    }

    //向服务器申请重置密码
    public void resetPassword(String phone, String password, String identifyCode) {
        // A local dialog, dismissed in both callbacks through UiUtils.dismissDialog; it does not
        // replace the field used by refreshImageCode.
        final LoadingDialog loadingDialog = UiUtils.showLoadingDialog(context);
        ApiManager.service.getReset_password(phone, password, identifyCode)
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        UiUtils.dismissDialog(loadingDialog);
                        if (!response.raw().isSuccessful()) {
                            view.onRequestFailed();
                            return;
                        }
                        Result body = response.body();
                        if (body != null) {
                            if (body.isSuccess()) {
                                //重置密码成功，关闭当前界面
                                view.onPasswordResetSuccess();
                            } else {
                                //重置密码失败
                                view.onRequestFailed();
                            }
                        } else {
                            //重置密码失败
                            view.onRequestFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        UiUtils.dismissDialog(loadingDialog);
                        view.onRequestFailed();
                    }
                });
    }
}
