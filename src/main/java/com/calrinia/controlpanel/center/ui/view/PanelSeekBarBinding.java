/*
 * Gives the touch seek bar a callback object tied to the panel view; it declares no methods of its
 * own.
 */
package com.calrinia.controlpanel.center.ui.view;

import com.calrinia.controlpanel.center.constant.TouchSeekBarInterface;

class PanelSeekBarBinding implements TouchSeekBarInterface {
    final ControlPanelView owner;

    PanelSeekBarBinding(ControlPanelView owner) {
        this.owner = owner;
    }
}
