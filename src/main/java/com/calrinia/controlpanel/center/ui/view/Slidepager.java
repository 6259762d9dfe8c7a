/*
 * RelativeLayout subclass that holds the panel page; it adds only the constructor used when
 * inflating from XML.
 */
package com.calrinia.controlpanel.center.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class Slidepager extends RelativeLayout {



    public Slidepager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
