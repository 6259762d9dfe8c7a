/*
 * Seeks playback only when the user releases the seek bar, passing its progress, which is in
 * getDuration units because TrackSelectListener sets the bar's max to the duration; nothing
 * happens while musicService is null.
 */
package com.calrinia.controlpanel.center.constant;

import android.widget.SeekBar;

class SeekToListener implements SeekBar.OnSeekBarChangeListener {
    final PlayerView player;

    SeekToListener(PlayerView player) {
        this.player = player;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (player.musicService != null) {
            player.musicService.seekTo(seekBar.getProgress());
        }
    }
}
