package com.calrinia.controlpanel.center.ads;

import android.content.Context;
import android.preference.PreferenceManager;

public class SharedPrefs {

    public static void putInt(String name, int i, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(name, i).apply();
    }

    public static void putString(String key, String value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void putBoolean(String name, boolean i, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(name, i).apply();
    }

    public static boolean getBoolean(String name, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(name , false);
    }

    public static int getInt(String name, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(name , 0);
    }

    public static String getString(String name, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(name , "");
    }

}
