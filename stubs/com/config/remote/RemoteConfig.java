/*
 * Stand-in for the remote ad-configuration client (not served; ads are not rebuilt). It never
 * calls out: a fetch ends as one that got nothing, and every value is the default.
 */
package com.config.remote;

public class RemoteConfig {
    private static final RemoteConfig instance = new RemoteConfig();

    public static RemoteConfig getInstance() {
        return instance;
    }

    private RemoteConfigListener listener;

    public void setListener(RemoteConfigListener listener) {
        this.listener = listener;
    }

    public void fetch() {
        if (listener != null) {
            listener.onComplete(false);
        }
    }

    public void retry() {
    }

    public String getString(String key, String defaultValue) {
        return defaultValue;
    }
}
