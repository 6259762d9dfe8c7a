package com.calrinia.controlpanel.center.constant;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.calrinia.controlpanel.center.services.MusicBinder;

/**
 * Gives the panel the music service and the service the panel's tracks.
 */
class MusicServiceConnection implements ServiceConnection {
    final PagerControlPanel panel;

    MusicServiceConnection(PagerControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        panel.musicService = ((MusicBinder) service).getService();
        panel.musicService.setPlaylist(panel.tracks);
        // Shows the track the service already plays, as the music popup does.
        if (!panel.musicAppChosen && !panel.tracks.isEmpty() && panel.musicService.getPlaybackState() != -1) {
            panel.updateMusicUi();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        panel.musicService = null;
    }
}
