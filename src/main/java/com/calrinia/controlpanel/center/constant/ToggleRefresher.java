/*
 * Calls panel.refresh() only for a true toggle result, leaving the panel untouched on false.
 */
package com.calrinia.controlpanel.center.constant;

class ToggleRefresher implements ToggleCallback {
    final PagerControlPanel panel;

    ToggleRefresher(PagerControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onToggled(boolean changed) {
        if (changed) {
            panel.refresh();
        }
    }
}
