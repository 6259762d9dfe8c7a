/*
 * Stand-in for the ad SDK that the app ships under its own package name (not served; ads are not
 * rebuilt). Nothing is shown, no ad ever loads and nothing calls out.
 */
package com.calrinia.controlpanel.center.permission;

import android.app.Activity;

public class AdsLoader {
    public static void request(Activity activity, int requestCode, AdConfigCallback callback) {
    }

    public static void loadAds(int placementId, Activity activity, String primaryId, String secondaryId,
                               String tertiaryId, AdConfigCallback callback) {
    }

    public static void refresh() {
    }
}
