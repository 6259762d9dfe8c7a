/*
 * Handles panel broadcasts: an airplane-mode change refreshes the panel's airplane state, and a
 * "STOP" action stops MusicService, unbinds the panel's connection and unregisters this receiver.
 */
package com.calrinia.controlpanel.center.constant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calrinia.controlpanel.center.services.MusicService;

class StopReceiver extends BroadcastReceiver {
    final PagerControlPanel panel;

    StopReceiver(PagerControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_AIRPLANE_MODE_CHANGED)) {
            panel.updateAirplane();
        }
        if (intent.getAction().equals("STOP")) {
            // unbindService and unregisterReceiver throw IllegalArgumentException when not bound
            // or registered; the catch prints it, and an unbind that throws skips the unregister.
            try {
                panel.context.stopService(new Intent(panel.context, MusicService.class));
                panel.context.unbindService(panel.serviceConnection);
                context.unregisterReceiver(this);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
