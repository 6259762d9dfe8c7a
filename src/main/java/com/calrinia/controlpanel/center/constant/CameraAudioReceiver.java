package com.calrinia.controlpanel.center.constant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the panel once the camera or audio grant has been stored.
 */
class CameraAudioReceiver extends BroadcastReceiver {
    final PagerControlPanel panel;

    CameraAudioReceiver(PagerControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        panel.refresh();
    }
}
