/*
 * Collapses the sliding panel on every touch event that reaches the main layout.
 */
package com.calrinia.controlpanel.center.ui.view;

import android.view.MotionEvent;
import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class PanelTouchListener implements View.OnTouchListener {
    final ControlPanelView owner;

    PanelTouchListener(ControlPanelView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        owner.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        // Returning false leaves the event unconsumed, so other handling of it still runs.
        return false;
    }
}
