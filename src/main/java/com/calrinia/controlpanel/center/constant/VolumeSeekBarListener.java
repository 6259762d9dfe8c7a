/*
 * Passes each change of the panel's volume bar straight to the music stream volume; the two
 * tracking callbacks do nothing.
 */
package com.calrinia.controlpanel.center.constant;

import android.media.AudioManager;
import android.widget.SeekBar;

/**
 * Sets the music volume from the panel's volume bar.
 */
class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final PagerControlPanel panel;

    VolumeSeekBarListener(PagerControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Flags 0 shows no volume UI and plays no sound. fromUser is ignored, so progress set by
        // code changes the volume too.
        panel.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
