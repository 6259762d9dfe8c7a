/*
 * Stand-in for the Facebook Audience Network SDK (not served in a registry here). Ads are not
 * rebuilt: nothing is shown, no ad ever loads and nothing calls out.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
