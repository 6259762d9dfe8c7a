package com.calrinia.controlpanel.center.constant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Shows the music app chosen on the main screen in the panel's music area.
 */
class MusicUpdateReceiver extends BroadcastReceiver {
    final PagerControlPanel panel;

    MusicUpdateReceiver(PagerControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        panel.checkMusicPlayer();
    }
}
