/*
 * Stand-in for the Facebook Audience Network SDK (not served in a registry here). Ads are not
 * rebuilt: nothing is shown, no ad ever loads and nothing calls out.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
