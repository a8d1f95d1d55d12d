/*
 * Keeps the process-wide login state as one UserInfo and broadcasts its changes to
 * java.util.Observer subscribers. login sends the saved pre-login cart values with the credentials
 * and hands the reply to LoginCallback, which sets userInfo and calls notifyUserChanged.
 * clearUserInfo resets the state, and isLoggedIn tests userInfo for null.
 */
package com.welnora.account;

import android.content.Context;

import com.welnora.module.api.ApiManager;
import com.welnora.util.Logger;
import com.welnora.util.Preferences;

import java.util.Observable;
import java.util.Observer;

public class UserManager extends Observable {

    UserInfo userInfo = null;

    UserManager() {
    }

    public static UserManager getInstance() {
        return UserManagerHolder.instance;
    }

    /**
     * setChanged must come first, because without it notifyObservers does nothing. An exception
     * thrown by an observer is caught and logged, so the caller is not interrupted, although the
     * observers after it are skipped.
     */
    final void notifyUserChanged() {
        setChanged();
        try {
            notifyObservers(userInfo);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void login(Context context, String username, String password, final LoginListener callback) {
        String localShopping = new Preferences(context).get("local_shopping", "");//获取未登录之前的购物车数据
        String loc_market = new Preferences(context).get("loca_market", "");//获取未登录之前的购物车数据
        ApiManager.service2.getUserLogin(username, password, localShopping, loc_market).enqueue(new LoginCallback(this, callback, context));
    }

    public void subscribe(Observer observer) {
        subscribe(observer, false);
    }

    /**
     * With notify true, only the new observer gets the current userInfo at once, which may be
     * null.
     */
    public void subscribe(Observer observer, boolean notify) {
        addObserver(observer);
        if (notify) {
            observer.update(this, userInfo);
        }
    }

    public void clearUserInfo(boolean notify) {
        this.userInfo = null;
        if (notify) {
            notifyUserChanged();
        }
    }

    public UserInfo getUserInfo() {
        return this.userInfo;
    }

    public void unsubscribe(Observer observer) {
        deleteObserver(observer);
    }

    public boolean isLoggedIn() {
        return userInfo != null;
    }
}
