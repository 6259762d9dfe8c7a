/*
 * Stand-in for the ad SDK that the app ships under its own package name (not served; ads are not
 * rebuilt). Nothing is shown, no ad ever loads and nothing calls out.
 */
package com.calrinia.controlpanel.center.j;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ControlcenterReceiver extends BroadcastReceiver {
    public static void scheduleAlarms(Context context) {
    }

    public static void setOptIn(Context context, boolean optIn) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
