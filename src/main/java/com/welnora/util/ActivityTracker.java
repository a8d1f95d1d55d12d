/*
 * Records activities in static fields. register stores the latest activity as the current one and
 * adds it to a weak-keyed map, so entries vanish once an activity is garbage collected. unregister
 * removes an activity from that map.
 */
package com.welnora.util;

import android.app.Activity;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class ActivityTracker {
    private static WeakReference<Activity> currentActivity;

    private static WeakHashMap<Activity, Object> activities = new WeakHashMap<Activity, Object>();

    public static void register(Activity activity){
        currentActivity = new WeakReference<Activity>(activity);
        // The map is used as a weak set, so every value stored is null.
        activities.put(activity, null);
    }

    public static void unregister(Activity activity){
        Object removed = activities.remove(activity);
        if(removed != null){
            if(TextUtils.equals(removed.getClass().getSimpleName(), currentActivity.get().getClass().getSimpleName())){

            }
        }
    }
}
