package com.calrinia.controlpanel.center.panel;

/**
 * Receives playback position and track duration in the same units.
 */
public interface ProgressListener {
    void onProgress(int i);

    void onDuration(int i);
}
