package com.calrinia.controlpanel.center.constant;

/**
 * Refreshes the panel on a true result, through ToggleCallback.
 */
class ToggleRefreshCallback implements ToggleCallback {
    final PagerControlPanel panel;

    ToggleRefreshCallback(PagerControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onToggled(boolean changed) {
        if (changed) {
            panel.refresh();
        }
    }
}
