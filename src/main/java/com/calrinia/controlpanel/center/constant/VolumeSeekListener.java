/*
 * Sets the STREAM_MUSIC volume index to the seek bar's progress, unscaled, on every change whether
 * or not the user made it; touch start and stop do nothing.
 */
package com.calrinia.controlpanel.center.constant;

import android.media.AudioManager;
import android.widget.SeekBar;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PlayerView player;

    VolumeSeekListener(PlayerView player) {
        this.player = player;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Flags 0 shows no volume UI.
        player.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
