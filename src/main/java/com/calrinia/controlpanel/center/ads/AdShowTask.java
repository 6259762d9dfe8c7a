package com.calrinia.controlpanel.center.ads;

import android.app.Activity;

import com.google.android.gms.Config;

final class AdShowTask implements Runnable {
    final Activity activity;
    final String placementName;

    AdShowTask(final Activity activity, final String placementName) {
        this.activity = activity;
        this.placementName = placementName;
    }

    @Override
    public void run() {
        if (AdManager.callback != null && this.activity != null) {
            if (AdManager.isRequestedAd(this.placementName) &&
                    !AdManager.isShownAd(Config.pra()) &&
                    this.placementName.equals(Config.pra())) {
                AdManager.removeRequestedAd(this.placementName);
                AdManager.restartConfigTask();
            } else if (AdManager.isRequestedAd(this.placementName)) {
                if (!AdManager.isShownAd(this.placementName)) {
                    AdManager.removeAd(this.placementName);
                    AdManager.restartConfigTask();
                    AdManager.callback.showAd(this.activity, this.placementName, false);
                }
            }
        }
    }
}
