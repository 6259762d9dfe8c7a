/*
 * Receives the color step, the alpha step and the resulting color after a change.
 */
package com.calrinia.controlpanel.center.ui.customseekbar;

public interface SeekBarListener {
    void onColorChanged(int position, int alphaPosition,int currentColor);
}
