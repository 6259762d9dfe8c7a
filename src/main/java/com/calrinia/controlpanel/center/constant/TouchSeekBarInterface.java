package com.calrinia.controlpanel.center.constant;

/**
 * What a touch seek bar is bound to; it has no methods.
 */
public interface TouchSeekBarInterface {
}
