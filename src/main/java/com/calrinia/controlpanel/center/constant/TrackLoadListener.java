/*
 * Receives the loaded tracks, stores and displays them on the player, then binds to and starts
 * MusicService; until a service is attached, the first track's title, artist and album art are
 * shown.
 */
package com.calrinia.controlpanel.center.constant;

import android.content.Context;
import android.content.Intent;

import com.calrinia.controlpanel.center.R;
import com.calrinia.controlpanel.center.model.Track;
import com.calrinia.controlpanel.center.services.MusicService;
import com.calrinia.controlpanel.center.task.MusicLoadListener;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

class TrackLoadListener implements MusicLoadListener {
    final PlayerView player;

    TrackLoadListener(PlayerView player) {
        this.player = player;
    }

    @Override
    public void onSongsLoaded(ArrayList<Track> tracks) {
        player.trackList = tracks;
        player.showTracks(tracks);
        // The EXTRA_SERVICE extra is an empty string, and the same intent object is used for both
        // the bind and the start.
        player.serviceIntent = new Intent(player.context, MusicService.class);
        player.serviceIntent.putExtra(ActionConstants.EXTRA_SERVICE, "");
        player.context.bindService(player.serviceIntent, player.serviceConnection, Context.BIND_AUTO_CREATE);
        player.context.startService(player.serviceIntent);
        // tracks.get(0) on an empty list throws IndexOutOfBoundsException; the catch prints it and
        // leaves the views as they were.
        try {
            if (player.musicService == null) {
                player.titleText.setText(tracks.get(0).getTitle());
                player.artistText.setText(tracks.get(0).getArtist());
                Glide.with(player.context)
                        .load(player.getAlbumArtUri(player.context, tracks.get(0).getAlbumId()))
                        .placeholder(R.drawable.ic_icon_music)
                        .into(player.albumArt);

            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
