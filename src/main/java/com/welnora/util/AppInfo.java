package com.welnora.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfo {

    /**
     * The application's label, as the launcher shows it.
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * versionCode of the installed package, or -1 when it can't be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
