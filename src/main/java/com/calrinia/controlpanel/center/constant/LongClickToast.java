/*
 * Shows a short "longclick" toast on long press and returns false, leaving the long press
 * unconsumed for other handling.
 */
package com.calrinia.controlpanel.center.constant;

import android.view.View;
import android.widget.Toast;

class LongClickToast implements View.OnLongClickListener {
    final PagerControlPanel panel;

    LongClickToast(PagerControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onLongClick(View view) {
        Toast.makeText(panel.context, "longclick", Toast.LENGTH_SHORT).show();
        return false;
    }
}
