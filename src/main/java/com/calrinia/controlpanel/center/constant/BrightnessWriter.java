/*
 * Logs the brightness carried by its BrightnessPostRunnable and writes it to SCREEN_BRIGHTNESS,
 * reaching the context through task.owner.panel.
 */
package com.calrinia.controlpanel.center.constant;

import android.provider.Settings;
import android.util.Log;

class BrightnessWriter implements Runnable {
    final BrightnessPostRunnable task;

    BrightnessWriter(BrightnessPostRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        Log.d("PagerControlerPanel", task.brightness + "");
        Settings.System.putInt(task.owner.panel.context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, task.brightness);
    }
}
