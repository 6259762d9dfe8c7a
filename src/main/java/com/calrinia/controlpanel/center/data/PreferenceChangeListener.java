/*
 * No-argument callback AppPreferences fires when its mapped config key changes.
 */
package com.calrinia.controlpanel.center.data;

public interface PreferenceChangeListener {
    void onPreferenceChanged();
}
