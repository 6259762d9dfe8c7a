/*
 * Listens to a Facebook native banner: once its own ad loads, it inflates native_banner_ad_layout
 * into the container, fills it from the ad's metadata and registers it for clicks. Only the first
 * error is acted on, hiding the container when adNetwork is not 1.
 */
package com.calrinia.controlpanel.center.ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrinia.controlpanel.center.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

final class NativeBannerListener  implements NativeAdListener {
    /**
     * Only the first error reaches the visibility check; later errors are ignored.
     */
    private boolean adErrorReported;
    final ViewGroup container;

    /**
     * Compared by identity in onAdLoaded so events for any other ad object are ignored.
     */
    final NativeBannerAd nativeAd;
    final Activity activity;

    NativeBannerListener(ViewGroup container, NativeBannerAd nativeAd, Activity activity) {
        this.container = container;

        this.nativeAd = nativeAd;
        this.activity = activity;
        adErrorReported = false;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        if(!adErrorReported){
            adErrorReported = true;
            if(AdManager.adNetwork != 1) {
                container.setVisibility(View.GONE);

            }
        }

    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (nativeAd != ad) {
            return;
        }
        // Unregistering first drops views bound by an earlier load, so registerViewForInteraction
        // below binds only the new layout.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout,
                container, false);
        // Inflated with attachToRoot false and added explicitly; loadNativeBanner emptied the
        // container before the request.
        container.addView(adView);

        // Create native UI using the ad metadata.
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(activity, nativeAd, true);
        // Cleared so the AdChoices view is the only child, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction =  adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());

        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and call-to-action button are clickable; the icon view is passed
        // separately to registerViewForInteraction.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdIconView,
                clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
