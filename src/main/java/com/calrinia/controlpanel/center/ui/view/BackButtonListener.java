/*
 * Called by BackButtonLayout once per Back press, when the key is released.
 */
package com.calrinia.controlpanel.center.ui.view;

public interface BackButtonListener {
    void onBackPressed();
}
