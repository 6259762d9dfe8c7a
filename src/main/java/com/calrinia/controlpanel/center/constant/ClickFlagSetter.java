/*
 * Records a click by setting the panel's clickFlags[0] to true; nothing here resets it.
 */
package com.calrinia.controlpanel.center.constant;

import android.view.View;

class ClickFlagSetter implements View.OnClickListener {
    final PagerControlPanel panel;

    ClickFlagSetter(PagerControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        panel.clickFlags[0] = true;
    }
}
