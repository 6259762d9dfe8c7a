/*
 * Turns InterstitialAds events into updates of AdManager's placement sets and calls to the app's
 * LoadListener. The Config.pra() placement is handled apart: its load or display ends the loading
 * state via onFinished, and these handlers never call showAd for it directly.
 */
package com.calrinia.controlpanel.center.ads;

import com.calrinia.controlpanel.center.permission.InterstitialListener;
import com.google.android.gms.Config;

final class InterstitialCallback implements InterstitialListener {
    final LoadListener callback;

    InterstitialCallback(LoadListener callback) {
        this.callback = callback;
    }

    /**
     * Resets the closed placement and reports it with true, meaning it was displayed; nothing is
     * reported when the activity is gone or finishing.
     */
    @Override
    public void onAdClosed(String placementName) {
        AdManager.restartConfigTask();
        AdManager.removeAd(placementName);
        if (callback != null && !placementName.equals(Config.pra())
                && AdManager.currentActivity != null
                && !AdManager.currentActivity.isFinishing()) {
            callback.showAd(AdManager.currentActivity, placementName, true);
        }

    }

    @Override
    public void onAdLoaded(String placementName, String key) {
        // The dismiss task restarts unless Config.pra() was requested and this load is for another
        // placement.
        if (!AdManager.isRequestedAd(Config.pra()) || placementName.equals(Config.pra())) {
            AdManager.restartConfigTask();
        }
        if (placementName.equals(Config.pra())) {
            AdManager.removeAd(placementName);
        }
        AdManager.addLoadedAd(placementName);

        if (callback != null && !placementName.equals(Config.pra())) {

            // If the app is waiting for this placement (active, or pending and requested), it is
            // reset and reported as not shown at once. Example: showInterstitial("x") while "x" is
            // pending marks it requested, so its load lands here.
            if (AdManager.isActiveAd(placementName) ||
                    (AdManager.isPendingAd(placementName)
                            && AdManager.isRequestedAd(placementName))) {
                AdManager.removeAd(placementName);
                AdManager.restartConfigTask();
                callback.showAd(AdManager.currentActivity, placementName, false);
                return;
            } else if (AdManager.isPendingAd(placementName)) {
                AdManager.removePendingAd(placementName);
            }
        }
        if (callback != null && placementName.equals(Config.pra())) {
            AdManager.interstitialLoading = false;
            callback.onFinished();
        }
    }

    /**
     * Records the display and drops the pending mark; openInterstitial is called only when the
     * placement is not closed, was requested and ads are enabled. A closed mark is consumed here.
     */
    @Override
    public void onAdShown(String placementName) {
        AdManager.addShownAd(placementName);
        AdManager.removePendingAd(placementName);
        if (!AdManager.isClosedAd(placementName)) {
            if (AdManager.isRequestedAd(placementName)
                    && AdManager.adsEnabled) {
                AdManager.openInterstitial(AdManager.currentActivity, placementName);
            }

        }
        AdManager.restartConfigTask();
        if (AdManager.isClosedAd(placementName))
            AdManager.removeClosedAd(placementName);
        if (callback != null && placementName.equals(Config.pra())) {
            AdManager.interstitialLoading = false;
            callback.onFinished();
        }
    }
}
