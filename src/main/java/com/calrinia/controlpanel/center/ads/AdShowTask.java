package com.calrinia.controlpanel.center.ads;

import android.app.Activity;

import com.google.android.gms.Config;

final class AdShowTask implements Runnable {
    final Activity activity;
    final String packageName;

    AdShowTask(final Activity activity, final String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        if (AdManager.callback != null && this.activity != null) {
            if (AdManager.isRequestedAd(this.packageName) &&
                    !AdManager.isShownAd(Config.pra()) &&
                    this.packageName.equals(Config.pra())) {
                AdManager.removeRequestedAd(this.packageName);
                AdManager.restartConfigTask();
            } else if (AdManager.isRequestedAd(this.packageName)) {
                if (!AdManager.isShownAd(this.packageName)) {
                    AdManager.removeAd(this.packageName);
                    AdManager.restartConfigTask();
                    AdManager.callback.showAd(this.activity, this.packageName, false);
                }
            }
        }
    }
}
