/*
 * Text view that, once built from layout attributes, swaps its typeface for a light font read from
 * the app's assets folder.
 */
package com.calrinia.controlpanel.center.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CustomTextViewNormal extends AppCompatTextView {

    /**
     * Only the (Context, AttributeSet) constructor is defined, which is the one layout inflation
     * calls.
     */
    public CustomTextViewNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    private void setType(Context context) {
        // Typeface.createFromAsset throws a RuntimeException if this asset path is missing.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SanFranciscoDisplay-Light.otf"));
    }
}
