/*
 * Receives the result of a login started by the fragment's login button. On success it saves the
 * credentials in preferences, then either finishes the host activity or switches the fragment to
 * its logged-in view. On failure it marks the username or password field in error for two specific
 * reason strings, and any other reason leaves the form unchanged.
 */
package com.welnora.fragment;

import android.text.TextUtils;

import com.welnora.account.LoginListener;
import com.welnora.util.Preferences;
import com.welnora.util.UiUtils;

class LoginHandler implements LoginListener {
    final My_Fragment fragment;
    final String account;
    final String password;

    LoginHandler(My_Fragment fragment, String account, String password) {
        this.fragment = fragment;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onLoginResult(int result, String failReason) {
        // Relies on mLoadingDialog having been set by the login click handler just before the
        // login call.
        if (fragment.mLoadingDialog.isShowing()) fragment.mLoadingDialog.dismiss();
        // 8193: login succeeded
        if (result == 8193) {
            new Preferences(fragment.activity).put("save_nomal_login", account + "-" + password);
            // The remember checkbox decides whether the password goes into save_passport, which
            // initViews reads to prefill the form; save_nomal_login always receives both parts.
            if (fragment.mRememberCheck.isChecked()) {
                new Preferences(fragment.activity).put("save_passport", account + "-" + password);
            } else {
                new Preferences(fragment.activity).put("save_passport", account);
            }
            // mFinishOnLogin comes from the fragment's arguments, so an instance opened only to
            // log in closes its activity instead of redrawing.
            if (fragment.mFinishOnLogin) {
                fragment.activity.finish();
            } else {
                fragment.updateUserView();
            }
        } else {
            if (TextUtils.equals(failReason, "用户不存在")) {
                fragment.mUsernameEdit.showError();
                UiUtils.showMessage(fragment.activity, "用户不存在", false);
            } else if (TextUtils.equals(failReason, "密码错误")) {
                fragment.mPasswordEdit.showError();
                UiUtils.showMessage(fragment.activity, "用户与密码不一致", false);
            }
        }
    }
}
