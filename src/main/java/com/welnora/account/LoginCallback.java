/*
 * Turns the asynchronous reply to the login request started by UserManager.login into a result
 * code for the LoginListener, and updates the shared UserManager. A network failure or a JSON
 * parse error reports 8192 and shows a login-failed message. A body whose success flag is true
 * clears the pre-login cart preferences, builds a UserInfo from the JSON, notifies the manager's
 * observers and then reports 8193 with the raw body. A false success flag reports 8192 with the
 * server's message.
 */
package com.welnora.account;

import android.content.Context;

import com.welnora.R;
import com.welnora.util.Preferences;
import com.welnora.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoginCallback implements Callback<String> {
    final UserManager owner;
    final LoginListener callback;
    final Context context;

    LoginCallback(UserManager owner, LoginListener callback, Context context) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (this.callback != null) {
            this.callback.onLoginResult(8192, null);
        }
        UiUtils.showMessage(this.context, R.string.login_failed, false);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // A non-successful HTTP status reports failure here but does not return, so a non-null
        // body is still parsed below.
        if (!response.raw().isSuccessful()) {
            if (this.callback != null) {
                this.callback.onLoginResult(8192, null);
            }
            UiUtils.showMessage(this.context, R.string.login_failed, false);
        }

        if (response.body() != null) {
            try {
                JSONObject object = new JSONObject(response.body());
                if (object.optBoolean("success")) {
                    // The cart keys are cleared only after a successful login, and
                    // UserManager.login has already sent their values with the request.
                    new Preferences(this.context).remove("local_cart");
                    new Preferences(this.context).put("local_shopping", "");
                    new Preferences(this.context).put("loca_market", "");
                    // userInfo must be set before notifyUserChanged, because observers receive it
                    // as the notification argument.
                    owner.userInfo = new UserInfo(object);
                    owner.notifyUserChanged();
                    if (callback != null) {
                        callback.onLoginResult(8193, response.body());
                    }
                } else if (callback != null) {
                    callback.onLoginResult(8192, object.optString("message"));
                }
            } catch (JSONException ex) {
                if (callback != null) {
                    callback.onLoginResult(8192, response.body());
                }
                UiUtils.showMessage(this.context, R.string.login_failed, false);
            }

        }
    }
}
