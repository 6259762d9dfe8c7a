/*
 * Forwards each touch-state change to panel.touchHandler.setTouchMode, passing true while touched
 * and false once released.
 */
package com.calrinia.controlpanel.center.constant;

import com.calrinia.controlpanel.center.widget.TouchStateListener;

class ToggleForwarder implements TouchStateListener {
    final PagerControlPanel panel;

    ToggleForwarder(PagerControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onTouchStateChanged(boolean isTouched) {
        panel.touchHandler.setTouchMode(isTouched);
    }
}
