/*
 * Listens to a Facebook banner: a load makes the container visible, and only the first error is
 * acted on, hiding the container when adNetwork is not 1.
 */
package com.calrinia.controlpanel.center.ads;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

final class BannerAdListener implements AdListener {
    /**
     * Set on the first error so later errors from the same banner are ignored.
     */
    private boolean errorReported;
    final ViewGroup container;

    BannerAdListener(ViewGroup container) {
        this.container = container;
        errorReported = false;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        if(!errorReported){
            errorReported = true;
            if(AdManager.adNetwork != 1) {
                container.setVisibility(View.GONE);

            }
        }

    }

    @Override
    public void onAdLoaded(Ad ad) {
        container.setVisibility(View.VISIBLE);

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
