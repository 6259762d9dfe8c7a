/*
 * Handles the loaded track list: logs its size, stores it on the player and shows it, then binds
 * to and starts MusicService, and fills in the first track while no service is attached.
 */
package com.calrinia.controlpanel.center.constant;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calrinia.controlpanel.center.R;
import com.calrinia.controlpanel.center.model.Track;
import com.calrinia.controlpanel.center.services.MusicService;
import com.calrinia.controlpanel.center.task.MusicLoadListener;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

class LoggingTrackLoadListener implements MusicLoadListener {
    final PlayerView player;

    LoggingTrackLoadListener(PlayerView player) {
        this.player = player;
    }

    @Override
    public void onSongsLoaded(ArrayList<Track> tracks) {
        Log.e(player.tag, "onPostExcute: " + tracks.size());
        player.trackList = tracks;
        player.showTracks(tracks);
        player.serviceIntent = new Intent(player.context, MusicService.class);
        player.serviceIntent.putExtra(ActionConstants.EXTRA_SERVICE, "");
        // BIND_AUTO_CREATE creates the service if needed; the startService call after it keeps the
        // service running on its own once it is unbound.
        player.context.bindService(player.serviceIntent, player.serviceConnection, Context.BIND_AUTO_CREATE);
        player.context.startService(player.serviceIntent);
        try {
            // While musicService is still null, title, artist and album art come from
            // tracks.get(0); an empty list throws IndexOutOfBoundsException, which is caught, so
            // the views keep their old content.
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
