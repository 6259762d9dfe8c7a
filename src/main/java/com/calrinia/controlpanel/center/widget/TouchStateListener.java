/*
 * Receives true when a ColorPickerSeekBar press starts, false on release or cancel.
 */
package com.calrinia.controlpanel.center.widget;

public interface TouchStateListener {
    void onTouchStateChanged(boolean isTouched);
}
