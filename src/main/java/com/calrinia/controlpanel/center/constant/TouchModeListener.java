package com.calrinia.controlpanel.center.constant;

/**
 * Told whether one of the panel's bars is being touched.
 */
public interface TouchModeListener {
    void setTouchMode(boolean touchMode);
}
