/*
 * Forwards the touch-mode flag from the panel page unchanged to the sliding panel's setIsTouch.
 */
package com.calrinia.controlpanel.center.ui.view;

import com.calrinia.controlpanel.center.constant.TouchModeListener;

class PanelSeekListener implements TouchModeListener {
    final ControlPanelView owner;

    PanelSeekListener(ControlPanelView owner) {
        this.owner = owner;
    }

    @Override
    public void setTouchMode(boolean touchMode) {
        owner.slidingPanel.setIsTouch(touchMode);
    }
}
