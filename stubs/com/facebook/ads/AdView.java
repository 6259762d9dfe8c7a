/*
 * Stand-in for the Facebook Audience Network SDK (not served in a registry here). Ads are not
 * rebuilt: nothing is shown, no ad ever loads and nothing calls out.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setVisibility(GONE);
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
