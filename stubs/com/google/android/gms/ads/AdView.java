/*
 * Stand-in for the Google Mobile Ads banner view (the SDK is not rebuilt here): it shows nothing
 * and loads nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void destroy() {
    }
}
