package com.calrinia.controlpanel.center.ads;

import android.os.AsyncTask;
import android.util.Base64;

import com.calrinia.controlpanel.center.permission.InterstitialAds;
import com.google.android.gms.Config;

import java.io.UnsupportedEncodingException;

class ConfigDecodeTask extends AsyncTask<String, Void, Void> {
    @Override
    protected Void doInBackground(String... params) {
        byte[] dataDec = Base64.decode(params[0], Base64.DEFAULT);
        try {
            AdManager.parseAdConfig(new String(dataDec, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (AdManager.adsEnabled && !AdManager.interstitialLoading) {
            if (!AdManager.interstitialLoading) {
                AdManager.interstitialLoading = true;
                AdManager.scheduleTimeout(AdManager.currentActivity, Config.pra());
                AdManager.addRequestedAd(Config.pra());
                InterstitialAds.load(Config.pra(), AdManager.currentActivity);
            }
        }
    }
}
