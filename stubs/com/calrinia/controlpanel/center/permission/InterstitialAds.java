/*
 * Stand-in for the ad SDK that the app ships under its own package name (not served; ads are not
 * rebuilt). Nothing is shown, no ad ever loads and nothing calls out.
 */
package com.calrinia.controlpanel.center.permission;

import android.app.Activity;

public class InterstitialAds {
    public static void setCallback(InterstitialListener listener) {
    }

    public static void loadAd(Activity activity, String placementName, String type, String adId, int first,
                              int next, int a, int b, int c, int d) {
    }

    public static void preload(String placementName, Activity activity) {
    }

    public static void load(String placementName, Activity activity) {
    }

    public static void show(String placementName, Activity activity) {
    }
}
