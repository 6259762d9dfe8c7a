/*
 * Refreshes the panel when a toggle reports a change; a false report is ignored.
 */
package com.calrinia.controlpanel.center.constant;

class ToggleRefreshTrigger implements ToggleCallback {
    final PagerControlPanel panel;

    ToggleRefreshTrigger(PagerControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onToggled(boolean changed) {
        if (changed) {
            panel.refresh();
        }
    }
}
