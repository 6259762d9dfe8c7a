/*
 * Wraps one private SharedPreferences file. Each getter hands back its default for a missing key.
 * Writes go through the editor that edit() returns, which the caller must commit or apply.
 */
package com.calrinia.controlpanel.center.overlay;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named preferences file, as SystemHelper caches them.
 */
public class PrefsStore {
    private final SharedPreferences prefs;

    public PrefsStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public SharedPreferences.Editor edit() {
        return prefs.edit();
    }
}
