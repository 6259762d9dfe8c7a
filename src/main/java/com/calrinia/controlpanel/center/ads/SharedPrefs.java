package com.calrinia.controlpanel.center.ads;

import android.content.Context;
import android.preference.PreferenceManager;

public class SharedPrefs {

    public static void putInt(String key, int value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static void putString(String key, String value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key , false);
    }

    public static int getInt(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key , 0);
    }

    public static String getString(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key , "");
    }

}
