package com.calrinia.controlpanel.center.constant;

import android.widget.SeekBar;

/**
 * Sets the volume on every progress change, including programmatic ones.
 */
class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PlayerView player;

    VolumeSeekListener(PlayerView player) {
        this.player = player;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Stream 3 is AudioManager.STREAM_MUSIC; flags 0 shows no volume UI.
        player.audioManager.setStreamVolume(3, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
