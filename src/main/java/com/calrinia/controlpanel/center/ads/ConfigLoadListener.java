/*
 * Receives RemoteConfig events for AdManager.fetchConfig. On completion it starts fresh decode
 * tasks for two config strings, cancelling those from earlier fetches, and when ready it preloads
 * the Config.pra() placement once.
 */
package com.calrinia.controlpanel.center.ads;

import com.config.remote.RemoteConfig;
import com.config.remote.RemoteConfigListener;
import com.calrinia.controlpanel.center.permission.InterstitialAds;
import com.google.android.gms.Config;

final class ConfigLoadListener implements RemoteConfigListener {
    final RemoteConfig configHolder;
    private boolean configRequested;

    ConfigLoadListener(RemoteConfig configHolder) {
        this.configHolder = configHolder;
        configRequested = false;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(boolean success) {
        try {
            String xtoken = configHolder.getString("xtoken", "");
            // Cancelling the previous task means only the latest fetch's value is decoded.
            if(AdManager.xtokenTask != null){
                AdManager.xtokenTask.cancel(true);
                AdManager.xtokenTask = null;
            }
            AdManager.xtokenTask = new ConfigDecodeTask();
            AdManager.xtokenTask.execute(xtoken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try{
            String ads = configHolder.getString("", "");
            if (AdManager.adsTask != null) {
                AdManager.adsTask.cancel(true);
                AdManager.adsTask = null;
            }
            AdManager.adsTask = new Base64DecodeTask();
            AdManager.adsTask.execute(ads);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRetry() {
        // Retry is handed straight back to the RemoteConfig instance.
        configHolder.retry();
    }

    @Override
    public void onReady(boolean ready) {
        // configRequested limits this to once per listener, and interstitialLoading blocks further
        // listeners until InterstitialCallback clears it. The timeout is armed first, so
        // AdShowTask runs after 10 s even if no load event arrives.
        if (AdManager.adsEnabled
                && !AdManager.interstitialLoading && !configRequested) {
            AdManager.interstitialLoading = true;
            configRequested = true;
            AdManager.scheduleTimeout(AdManager.currentActivity, Config.pra());
            AdManager.addRequestedAd(Config.pra());
            InterstitialAds.preload(Config.pra(),AdManager.currentActivity);

        }
    }
}
