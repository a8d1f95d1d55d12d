/*
 * Wraps the private SharedPreferences file named "config". Instances and the static getLong and
 * putLong share one static field: the constructor always reassigns it, while the static methods
 * load it only while it is still null. Every write commits synchronously.
 */
package com.welnora.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    private static SharedPreferences prefs;

    public Preferences(Context context) {
        this.prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        // Returns 0 when the key is absent.
        return prefs.getLong(key, 0);
    }

    public static void putLong(Context context, String key, long value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        prefs.edit().putLong(key, value).commit();
    }

    public void remove(String key) {
        prefs.edit().remove(key).commit();
    }

    /**
     * Accepts null, String, Integer or Boolean, and any other type throws RuntimeException. A null
     * value goes to putString, which for SharedPreferences removes the key.
     */
    public void put(String key, Object value) {
        if (value == null || value instanceof String) {
            prefs.edit().putString(key, (String) value)
                    .commit();
        } else if (value instanceof Integer) {
            prefs.edit().putInt(key, ((Integer) value).intValue())
                    .commit();
        } else if (value instanceof Boolean) {
            prefs.edit().putBoolean(key, ((Boolean) value).booleanValue())
                    .commit();
        } else {
            throw new RuntimeException();
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defValue) {
        T t;
        if (defValue == null || defValue instanceof String) {
            t = (T) prefs.getString(key, (String) defValue);
        } else if (defValue instanceof Integer) {
            t = (T) Integer.valueOf(prefs.getInt(key, ((Integer) defValue).intValue()));
        } else if (defValue instanceof Boolean) {
            t = (T) Boolean.valueOf(prefs.getBoolean(key, ((Boolean) defValue).booleanValue()));
        } else {
            throw new RuntimeException();
        }
        return t;
    }
}
