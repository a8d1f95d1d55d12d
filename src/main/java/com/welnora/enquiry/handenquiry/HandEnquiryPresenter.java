/*
 * Runs the manual lookup steps one request at a time. Each load method shows a loading dialog and
 * sends one asynchronous request through ApiManager.service2. It parses the String body as JSON
 * into a module object and passes it to the HandEnquiryCallback, or reports onLoadFailed with a
 * step code. Every method but loadBrands takes a key and a View. An empty key or a null View fails
 * at once with code 0, while later failures carry the key and View back. All methods share one
 * loadingDialog field, which refers to the dialog from the latest call.
 */
package com.welnora.enquiry.handenquiry;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.welnora.module.AllBrandsModule;
import com.welnora.module.AutoStyleModule;
import com.welnora.module.EnigineModule;
import com.welnora.module.LiYangIDmodule;
import com.welnora.module.ParametersModule;
import com.welnora.module.YearBrandModule;
import com.welnora.module.api.ApiManager;
import com.welnora.util.Logger;
import com.welnora.util.UiUtils;
import com.welnora.view.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

 /**
  * No method here calls another, so any chaining of steps, such as using a year model's id for
  * loadEngines, is done by whoever receives the callbacks.
  */
 class HandEnquiryPresenter {

    /**
     * Used only to create the loading dialogs.
     */
    private Context context;
    /**
     * Called without a null check on every path, so it must be non-null before any load starts.
     */
    HandEnquiryCallback callback;
    /**
     * Overwritten by each load call and read again only when a response arrives, so a handler
     * dismisses whatever dialog the field holds at that moment. It is null-checked because
     * showLoadingDialog's result is treated as possibly null.
     */
    LoadingDialog loadingDialog;

    /**
     * Only stores its arguments; nothing is requested until a load method is called.
     */
    HandEnquiryPresenter(Context context, HandEnquiryCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * 加载厂商
     */
    public void loadBrands() {
        // The brand list needs no input, so there is no validation step and the dialog is shown at
        // once.
        loadingDialog = UiUtils.showLoadingDialog(context);
        // The body is requested as a plain String and parsed below with org.json, so the shape of
        // the JSON is checked only at parse time.
        ApiManager.service2.getManual_cart_brand().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A failed HTTP status is reported as code 0, the same code used for
                // empty input, with null string and view.
                if (!response.raw().isSuccessful()) {
                    if (loadingDialog != null) {
                        UiUtils.dismissDialog(loadingDialog);
                    }
                    callback.onLoadFailed(0, null, null);
                } else {
                    try {
                        // The body must parse as a JSON array. A parse error is logged and reported
                        // as code 0.
                        AllBrandsModule module = new AllBrandsModule(new JSONArray(response.body()));
                        // The brands are delivered before the dialog is dismissed, so the receiver
                        // handles them while the dialog is still open.
                        callback.onBrandsLoaded(module);
                        if (loadingDialog != null) {
                            UiUtils.dismissDialog(loadingDialog);
                        }
                    } catch (JSONException e) {
                        Logger.logException(e);
                        callback.onLoadFailed(0, null, null);
                        if (loadingDialog != null) {
                            UiUtils.dismissDialog(loadingDialog);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Transport failures are also code 0, so by code alone a receiver cannot tell a
                // brand failure from empty input on another step.
                callback.onLoadFailed(0, null, null);
                if (loadingDialog != null) {
                    UiUtils.dismissDialog(loadingDialog);
                }
            }
        });
    }

    /**
     * 根据VIN码加载车系
     */
    public void loadAutoStyles(final String vin, final View view) {
        // Unlike the other keyed loads, the dialog is shown before the input is checked, which is
        // why the invalid-input branch below must dismiss it again.
        loadingDialog = UiUtils.showLoadingDialog(context);
        // An empty or null vin, or a null view, fails with code 0 and null arguments. A view that
        // was given is re-enabled so the control is usable again.
        if (TextUtils.isEmpty(vin) || view == null) {
            callback.onLoadFailed(0, null, null);
            if (loadingDialog != null) {
                UiUtils.dismissDialog(loadingDialog);
            }
            if (view != null) {
                view.setEnabled(true);
            }
            return;
        }
        ApiManager.service2.getAutoStyleBrand(vin).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Logs the whole Retrofit response at warning level, whether it succeeded or not.
                Logger.logWarning(response.toString());
                if (!response.raw().isSuccessful()) {
                    callback.onLoadFailed(1, vin, view);
                    if (loadingDialog != null) {
                        UiUtils.dismissDialog(loadingDialog);
                    }
                } else {
                    try {
                        if (loadingDialog != null) {
                            UiUtils.dismissDialog(loadingDialog);
                        }
                        // The view cannot be null here because the early check returned on null.
                        view.setEnabled(true);
                        // Car series arrive as one JSON object, unlike brands, which parse as an
                        // array.
                        AutoStyleModule module = new AutoStyleModule(new JSONObject(response.body()));
                        callback.onAutoStyleLoaded(module);
                    } catch (JSONException e) {
                        Logger.logException(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onLoadFailed(1, vin, view);
                if (loadingDialog != null) {
                    UiUtils.dismissDialog(loadingDialog);
                }
                view.setEnabled(true);
            }
        });
    }

    /**
     * 加载年款
     */
    public void loadParameters(final String vin, final View view) {
        // Here the check runs before the dialog is shown, so the early return has no dialog to
        // dismiss. loadYears, loadEngines and loadLiyangId follow the same order.
        if (TextUtils.isEmpty(vin) || view == null) {
            callback.onLoadFailed(0, null, null);
            if (view != null) {
                view.setEnabled(true);
            }
            return;
        }
        loadingDialog = UiUtils.showLoadingDialog(context);
        ApiManager.service2.getAuto_parameters(vin).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.raw().isSuccessful()) {
                    // Code 2 marks the year-model (年款) request and carries the vin and view back.
                    callback.onLoadFailed(2, vin, view);
                    if (loadingDialog != null) {
                        UiUtils.dismissDialog(loadingDialog);
                    }
                } else {
                    try {
                        if (loadingDialog != null) {
                            UiUtils.dismissDialog(loadingDialog);
                        }
                        view.setEnabled(true);
                        // Year models parse as a JSON array, and the same view is passed to
                        // onParametersLoaded.
                        ParametersModule module = new ParametersModule(new JSONArray(response.body()));
                        callback.onParametersLoaded(module, view);
                    } catch (JSONException e) {
                        Logger.logException(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onLoadFailed(2, vin, view);
                if (loadingDialog != null) {
                    UiUtils.dismissDialog(loadingDialog);
                }
                view.setEnabled(true);
            }
        });
    }

    /**
     * 加载年份
     */
    public void loadYears(final String vin, final View view) {
        if (TextUtils.isEmpty(vin) || view == null) {
            callback.onLoadFailed(0, null, null);
            if (view != null) {
                view.setEnabled(true);
            }
            return;
        }
        loadingDialog = UiUtils.showLoadingDialog(context);
        ApiManager.service2.getAuto_years(vin).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (!response.raw().isSuccessful()) {
                    callback.onLoadFailed(3, vin, view);
                    if (loadingDialog != null) {
                        UiUtils.dismissDialog(loadingDialog);
                    }
                } else {
                    try {
                        // The dialog is dismissed before parsing, which is why the catch below
                        // reports and re-enables the view without touching the dialog.
                        if (loadingDialog != null) {
                            UiUtils.dismissDialog(loadingDialog);
                        }
                        // Years parse as one JSON object. On success the view is not re-enabled
                        // here; it is handed to onYearsLoaded instead.
                        YearBrandModule module = new YearBrandModule(new JSONObject(response.body()));
                        callback.onYearsLoaded(module, view);
                    } catch (JSONException e) {
                        // A parse error here goes to the stack trace, not to Logger, and is
                        // reported as code 3.
                        e.printStackTrace();
                        callback.onLoadFailed(3, vin, view);
                        view.setEnabled(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onLoadFailed(3, vin, view);
                if (loadingDialog != null) {
                    UiUtils.dismissDialog(loadingDialog);
                }
                view.setEnabled(true);
            }
        });
    }

    /**
     * 加载发动机
     */
    public void loadEngines(final String parameterId, final View view) {
        // Keyed by parameterId rather than vin, with the same empty or null check and code 0.
        if (TextUtils.isEmpty(parameterId) || view == null) {
            callback.onLoadFailed(0, null, null);
            if (view != null) {
                view.setEnabled(true);
            }
            return;
        }
        loadingDialog = UiUtils.showLoadingDialog(context);
        ApiManager.service2.getAuto_engine(parameterId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.raw().isSuccessful()) {
                    // Code 4 marks the engine request and carries parameterId as the key.
                    callback.onLoadFailed(4, parameterId, view);
                    if (loadingDialog != null) {
                        UiUtils.dismissDialog(loadingDialog);
                    }
                } else {
                    try {
                        // Parsing happens before the dismiss and the re-enable. On a parse error,
                        // the catch block does both and reports code 4.
                        EnigineModule data = new EnigineModule(new JSONArray(response.body()));
                        callback.onEngineLoaded(data);
                        if (loadingDialog != null) {
                            UiUtils.dismissDialog(loadingDialog);
                        }
                        view.setEnabled(true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onLoadFailed(4, parameterId, view);
                        if (loadingDialog != null) {
                            UiUtils.dismissDialog(loadingDialog);
                        }
                        view.setEnabled(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onLoadFailed(4, parameterId, view);
                if (loadingDialog != null) {
                    UiUtils.dismissDialog(loadingDialog);
                }
                view.setEnabled(true);
            }
        });
    }

    /**
     * 加载力洋id
     */
    public void loadLiyangId(final String parameterId, final View view) {
        // Keyed by parameterId like loadEngines, but failures report code 5.
        if (TextUtils.isEmpty(parameterId) || view == null) {
            callback.onLoadFailed(0, null, null);
            if (view != null) {
                view.setEnabled(true);
            }
            return;
        }
        loadingDialog = UiUtils.showLoadingDialog(context);
        ApiManager.service2.getLiyang_id(parameterId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.raw().isSuccessful()) {
                    callback.onLoadFailed(5, parameterId, view);
                    if (loadingDialog != null) {
                        UiUtils.dismissDialog(loadingDialog);
                    }
                } else {
                    // The body is checked before trimming because substring(1, length - 1) needs
                    // at least two characters. A null or shorter body is reported as code 5, with
                    // the dialog dismissed and the view re-enabled.
                    String body = response.body();
                    if (body == null || body.length() < 2) {
                        callback.onLoadFailed(5, parameterId, view);
                        if (loadingDialog != null) {
                            UiUtils.dismissDialog(loadingDialog);
                        }
                        view.setEnabled(true);
                        return;
                    }
                    // Drops the first and last character, so the parser sees only what lies
                    // between them. A 12-character body leaves characters 1 to 10, which is ten
                    // characters. A 2-character body leaves an empty string, which JSONObject
                    // rejects with JSONException.
                    String  substring = body.substring(1, body.length()-1);
                    try {
                        // The dialog and view are settled before parsing, so a parse error leads
                        // only to the log call in the catch.
                        if (loadingDialog != null) {
                            UiUtils.dismissDialog(loadingDialog);
                        }
                        view.setEnabled(true);
                        LiYangIDmodule module = new LiYangIDmodule(new JSONObject(substring));
                        callback.onLiyangIdLoaded(module);
                    } catch (JSONException e) {
                        Logger.logException(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onLoadFailed(5, parameterId, view);
                if (loadingDialog != null) {
                    UiUtils.dismissDialog(loadingDialog);
                }
                view.setEnabled(true);
            }
        });
    }
}
