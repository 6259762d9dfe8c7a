/*
 * Connects the player to MusicService when binding completes: stores the service from its
 * MusicBinder, hands it the player's track list, and keeps the player's bound flag in step with
 * connect and disconnect.
 */
package com.calrinia.controlpanel.center.constant;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.calrinia.controlpanel.center.R;
import com.calrinia.controlpanel.center.services.MusicBinder;

class MusicConnection implements ServiceConnection {
    final PlayerView player;

    MusicConnection(PlayerView player) {
        this.player = player;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        player.musicService = ((MusicBinder) service).getService();
        player.musicService.setPlaylist(player.trackList);
        // State -1 skips the updater thread and UI refresh; any other state starts them, and state
        // 0 also swaps the play button to the pause image.
        if (player.musicService.getPlaybackState() != -1) {
            new Thread(player.updater).start();
            player.refreshUi();
            if (player.musicService.getPlaybackState() == 0) {
                player.playButton.setImageResource(R.drawable.ic_pause_normal);
            }
        }
        player.bound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        player.bound = false;
    }
}
