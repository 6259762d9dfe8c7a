/*
 * Plays the track chosen in a d_2 list: position indexes both the service playlist and
 * player.trackList, which MusicConnection fills from the same list, and the title, artist, art,
 * duration text and seek-bar max are then set for that track.
 */
package com.calrinia.controlpanel.center.constant;

import android.a.a.d_2;
import android.a.a.f;
import android.util.Log;

import com.calrinia.controlpanel.center.R;
import com.calrinia.controlpanel.center.model.Track;
import com.bumptech.glide.Glide;

class TrackSelectListener implements f {
    final PlayerView player;

    TrackSelectListener(PlayerView player) {
        this.player = player;
    }

    @Override
    public void a(d_2 list, int position, int id) {
        player.musicService.playTrack(position);
        player.playButton.setImageResource(R.drawable.ic_pause_normal);
        Track track = player.trackList.get(position);
        Glide.with(player.context)
                .load(player.getAlbumArtUri(player.context, track.getAlbumId()))
                .placeholder(R.drawable.ic_music_note_black_24dp)
                .into(player.albumArt);
        new Thread(player.updater).start();
        // Duration is read after playTrack, so it belongs to the newly chosen track; the same
        // value sets the seek bar max that SeekToListener relies on.
        player.timeText.setText(player.formatTime(player.musicService.getDuration()));
        Log.e(player.tag, track.getTitle());
        player.titleText.setText(track.getTitle());
        player.artistText.setText(track.getArtist());
        player.seekBar.setMax(player.musicService.getDuration());
    }
}
