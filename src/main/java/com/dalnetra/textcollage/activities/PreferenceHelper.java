/*
 * Static helpers that read and write single int and boolean values in the app's default shared
 * preferences, returning the read values boxed.
 */
package com.dalnetra.textcollage.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

public class PreferenceHelper {
    public static Boolean getBoolean(Context context, String key,
            boolean defaultValue) {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
        // The default is returned when the key is absent. A key stored under another type makes
        // getBoolean throw ClassCastException.
        return Boolean.valueOf(p.getBoolean(key, defaultValue));
    }
    
    public static Integer getInt(Context context, String key,
            int defaultValue) {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
        return Integer.valueOf(p.getInt(key, defaultValue));
    }
    
    public static void saveInt(Context context, String key, int value) {
        // Save single int
        Editor e = PreferenceManager.getDefaultSharedPreferences(context).edit();
        e.putInt(key, value);
        // commit writes synchronously and blocks the calling thread, unlike apply.
        e.commit();
    }
    
    public static void saveBoolean(Context context, String key, boolean value) {
        // Save single boolean
        Editor e = PreferenceManager.getDefaultSharedPreferences(context).edit();
        e.putBoolean(key, value);
        e.commit();
    }
}
