/*
 * On long press, broadcasts ACTION_CLOSE_PANEL, then opens the system Wi-Fi settings screen in a
 * new task.
 */
package com.calrinia.controlpanel.center.constant;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class WifiLongClickListener implements View.OnLongClickListener {
    final PagerControlPanel panel;

    WifiLongClickListener(PagerControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onLongClick(View view) {
        panel.context.sendBroadcast(new Intent(ActionConstants.ACTION_CLOSE_PANEL));
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        panel.context.startActivity(intent);
        // Returning true consumes the long press so it is not handled further.
        return true;
    }
}
