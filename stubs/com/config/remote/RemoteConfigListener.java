/*
 * Stand-in for the remote ad-configuration client's listener (not served; ads are not rebuilt).
 */
package com.config.remote;

public interface RemoteConfigListener {
    void onStart();

    void onComplete(boolean success);

    void onRetry();

    void onReady(boolean ready);
}
