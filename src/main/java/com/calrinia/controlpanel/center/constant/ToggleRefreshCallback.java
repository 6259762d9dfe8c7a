package com.calrinia.controlpanel.center.constant;

/**
 * Refreshes the panel on a true result, through BooleanCallback.
 */
class ToggleRefreshCallback implements BooleanCallback {
    final PagerControlPanel panel;

    ToggleRefreshCallback(PagerControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onToggled(boolean z) {
        if (z) {
            panel.refresh();
        }
    }
}
