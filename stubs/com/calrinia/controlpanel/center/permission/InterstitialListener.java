/*
 * Stand-in for the ad SDK that the app ships under its own package name (not served; ads are not
 * rebuilt). Nothing is shown, no ad ever loads and nothing calls out.
 */
package com.calrinia.controlpanel.center.permission;

public interface InterstitialListener {
    void onAdClosed(String placementName);

    void onAdLoaded(String placementName, String key);

    void onAdShown(String placementName);
}
