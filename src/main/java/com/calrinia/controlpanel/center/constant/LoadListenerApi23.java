package com.calrinia.controlpanel.center.constant;

import android.content.Context;
import android.content.Intent;

import com.calrinia.controlpanel.center.model.Track;
import com.calrinia.controlpanel.center.services.MusicService;
import com.calrinia.controlpanel.center.task.MusicLoadListener;

import java.util.ArrayList;

/**
 * Hands the loaded tracks to the panel, binds and starts the music service, and shows the first
 * title unless a music app was chosen.
 */
class LoadListenerApi23 implements MusicLoadListener {
    final PagerControlPanel panel;

    LoadListenerApi23(PagerControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onSongsLoaded(ArrayList<Track> songs) {
        panel.tracks = songs;
        Intent intent = new Intent(panel.context, MusicService.class);
        panel.context.bindService(intent, panel.serviceConnection, Context.BIND_AUTO_CREATE);
        panel.context.startService(intent);
        if (!panel.musicAppChosen && !songs.isEmpty()) {
            panel.titleView.setText(songs.get(0).getTitle());
        }
    }
}
