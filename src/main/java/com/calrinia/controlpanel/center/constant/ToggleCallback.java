/*
 * Receives a flag telling whether a toggle changed its state.
 */
package com.calrinia.controlpanel.center.constant;

interface ToggleCallback {
    void onToggled(boolean changed);
}
