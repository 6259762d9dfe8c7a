package com.calrinia.controlpanel.center.panel;

/**
 * Receives the panel handle's size and color as they are changed in the settings.
 */
public interface ProgressListener {
    void onSizeChanged(int size);

    void onColorChanged(int color);
}
