package com.welnora.activity;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.welnora.util.AlarmScheduler;

/**
 * The application: a static handle for code without a Context (UiUtils), and the one place that
 * initialises Universal Image Loader for every screen that displays images; it also sets the daily
 * self-update alarm.
 */
public class WelnoraApplication extends Application {
    private static WelnoraApplication instance;

    public static WelnoraApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        AlarmScheduler.scheduleSelfUpdate(this);
    }
}
