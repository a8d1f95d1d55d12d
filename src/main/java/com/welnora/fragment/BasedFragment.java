/*
 * Base for the app's fragments: it keeps the host as a BaseFragmentActivity, forwards messages and
 * loading requests to it, and tracks visibility. d(Bundle) sets viewCreated, and after that
 * d(boolean) turns visibility changes into onVisible and onInvisible. Each of those logs the tag
 * only when the state actually flips.
 */
package com.welnora.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ac;

import com.welnora.activity.BaseFragmentActivity;
import com.welnora.b.ViewCallback;
import com.welnora.f.LogHelper;

import java.lang.reflect.Field;

public class BasedFragment extends ac implements ViewCallback {
    public String tag = getClass().getSimpleName();

    protected BaseFragmentActivity activity;

    @Override
    public void a(Activity activity) {
        // The cast throws ClassCastException if the host isn't a BaseFragmentActivity.
        this.activity = (BaseFragmentActivity) activity;
        super.a(activity);
    }

    @Override
    public void e(Bundle savedInstanceState) {
        // The superclass version runs only at API 11 or lower and is skipped above that.
        if (Build.VERSION.SDK_INT <= 11) { // API 11
            super.e(savedInstanceState);
        }
    }

    protected boolean viewCreated;
    protected boolean visible = false;

    @Override
    public void showMessage(String msg) {
        // Calls made before a(Activity) sets activity are dropped.
        if (activity != null) {
            activity.showMessage(msg);
        }
    }

    @Override
    public void showLoading(int res) {
        if (activity != null) {
            activity.showLoading(res);
        }
    }

    public void onInvisible() {
        // The flag makes repeated calls do nothing: two calls to d(true) log once.
        if (visible) {
            LogHelper.log(tag);
            visible = false;
        }
    }

    public void onVisible() {
        if (!visible) {
            LogHelper.log(tag);
            visible = true;
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void b() {
        super.b();
        try {
            // Sets the superclass's private field "D" to null after super.b(); if the field can't
            // be found or set, the reflection exception is rethrown as a RuntimeException.
            Field childFragmentManager = ac.class
                    .getDeclaredField("D");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        viewCreated = true;
    }

    @Override
    public void d(boolean isVisibleToUser) {
        super.d(isVisibleToUser);
        // Visibility changes that arrive before viewCreated is set are ignored and leave visible
        // unchanged.
        if (viewCreated) {
            if (isVisibleToUser) {
                onVisible();
            } else
                onInvisible();
        }
    }

}
