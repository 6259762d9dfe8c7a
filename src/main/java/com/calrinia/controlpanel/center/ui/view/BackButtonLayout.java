/*
 * LinearLayout that hands the Back key to a listener: while one is set, every Back event is
 * consumed and onBackPressed runs on release, and without one, Back goes through normal dispatch.
 */
package com.calrinia.controlpanel.center.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.widget.LinearLayout;

public class BackButtonLayout extends LinearLayout {
    @Nullable
    private BackButtonListener backListener;

    public BackButtonLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the key-down and key-up events of one press are consumed here; the listener runs
        // on key-up only.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK && backListener != null) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                backListener.onBackPressed();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Passing null restores normal Back handling.
     */
    public void setBackButtonListener(@Nullable BackButtonListener backListener) {
        this.backListener = backListener;
    }


}
