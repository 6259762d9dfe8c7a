/*
 * Writes brightness seek bar moves to the system SCREEN_BRIGHTNESS setting: each progress change
 * is written at once, then a BrightnessPostRunnable is posted that has BrightnessWriter log and
 * write the same value again.
 */
package com.calrinia.controlpanel.center.constant;

import android.os.Handler;
import android.provider.Settings;
import android.widget.SeekBar;

class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PagerControlPanel panel;

    BrightnessSeekListener(PagerControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Settings.System.putInt(panel.context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, progress);
        // Handler() uses the calling thread's looper, so the posted write runs later on this same
        // thread.
        new Handler().post(
                new BrightnessPostRunnable(this, progress)
        );
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
