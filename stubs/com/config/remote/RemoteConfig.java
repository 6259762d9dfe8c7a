/*
 * Stand-in for the remote ad-configuration client (not served; ads are not rebuilt). It never
 * calls out, so its listener is never called and every value is the default.
 */
package com.config.remote;

public class RemoteConfig {
    private static final RemoteConfig instance = new RemoteConfig();

    public static RemoteConfig getInstance() {
        return instance;
    }

    public void setListener(RemoteConfigListener listener) {
    }

    public void fetch() {
    }

    public void retry() {
    }

    public String getString(String key, String defaultValue) {
        return defaultValue;
    }
}
