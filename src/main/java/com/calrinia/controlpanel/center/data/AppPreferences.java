/*
 * Process-wide singleton over two SharedPreferences files: a private config file and the app's
 * default preferences file. The music player package name is stored as a string in the config
 * file, with an empty string as default. The singleton listens for changes to the config file and
 * forwards each one to the PreferenceChangeListener found under that key in its map.
 */
package com.calrinia.controlpanel.center.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.calrinia.controlpanel.center.application.Application;

import java.util.Map;
import java.util.WeakHashMap;

public class AppPreferences implements SharedPreferences.OnSharedPreferenceChangeListener {

    private final SharedPreferences configPrefs, defaultPrefs;
    /**
     * Built when the class initializes, so Application.getContext() must already return a context
     * before AppPreferences is first used.
     */
    private static final AppPreferences instance = new AppPreferences();
    private Map listeners;

    private AppPreferences() {
        Context context = Application.getContext();

        configPrefs = context.getSharedPreferences("control_center_config", Context.MODE_PRIVATE);
        // SharedPreferences holds change listeners weakly; the static instance field keeps this
        // listener reachable.
        configPrefs.registerOnSharedPreferenceChangeListener(this);

        listeners = new WeakHashMap<>();

        defaultPrefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);


    }

    public static AppPreferences getInstance() {
        return instance;
    }

    private void savePreference(String key, String value) {
        // apply() writes to disk asynchronously, but loadPreference sees the new value at once
        // from memory.
        configPrefs.edit().putString(key, value).apply();
    }

    private String loadPreference(String key, String def) {
        return configPrefs.getString(key, def);
    }

    public final void setMusicPlayer(String packageName) {
        savePreference("key_music_player", packageName);
    }

    public final String getMusicPlayer() {
        return loadPreference("key_music_player", "");
    }




    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // One listener at most per key; keys with no entry are ignored.
        PreferenceChangeListener listener = (PreferenceChangeListener) listeners.get(key);
        if (listener != null) {
            listener.onPreferenceChanged();
        }
    }
}
