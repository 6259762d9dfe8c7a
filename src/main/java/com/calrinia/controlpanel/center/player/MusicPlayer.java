package com.calrinia.controlpanel.center.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.calrinia.controlpanel.center.model.Track;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Plays songs from a list by index through one MediaPlayer, wrapping around at both ends.
 */
public class MusicPlayer {
    private Context context;

    /**
     * Current state of the player: -1 no track prepared, 0 playing, 1 paused, 2 released.
     */
    private int state = -1;

    private MediaPlayer mediaPlayer = new MediaPlayer();

    private ArrayList<Track> songs;
    private int currentIndex = 0;
    private int pausedPosition;
    private String tag = "MyPlayer";

    public MusicPlayer(Context context) {
        this.context = context;
    }

    public int getState() {
        return state;
    }

    /**
     * pausedPosition is updated too, so a later resume continues from the sought spot.
     */
    public void seekTo(int position) {
        mediaPlayer.seekTo(position);
        pausedPosition = mediaPlayer.getCurrentPosition();
    }

    public void setSongs(ArrayList<Track> songs) {
        this.songs = songs;
    }

    /**
     * Returns the track duration in milliseconds.
     *
     * @return Track duration in ms.
     */
    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    public void playAt(int index) {
        // Indexes at or past the end are ignored; negative indexes are not checked.
        if (index >= songs.size()) return;
        currentIndex = index;
        play();
    }

    /**
     * Returns the track position in milliseconds.
     *
     * @return Track position in ms.
     */
    public int getPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    public int getIndex() {
        return currentIndex;
    }

    public void play() {
        // reset must come before setDataSource, since the MediaPlayer only accepts a new source
        // when idle.
        mediaPlayer.reset();

        try {
            mediaPlayer.setDataSource(context, Uri.parse(songs.get(currentIndex).getPath()));
            mediaPlayer.prepare();
            // state becomes 0 only after prepare succeeds; on IOException it goes back to -1, as
            // the reset player holds no track.
            state = 0;
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            state = -1;
        }
    }

    public void next() {
        // After the last song playback wraps to index 0.
        if (currentIndex == songs.size() - 1) currentIndex = 0;
        else currentIndex++;
        play();
    }

    public void previous() {
        // From index 0 this sets size, then the decrement lands on the last song, e.g. size 5
        // gives index 4.
        if (currentIndex == 0) currentIndex = songs.size();
        currentIndex--;
        play();
    }

    /**
     * After release the MediaPlayer must not be used again.
     */
    public void release() {
        state = 2;
        mediaPlayer.release();
    }

    public void pause() {
        if (mediaPlayer.isPlaying()) {
            pausedPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
            state = 1;
        }
    }

    public void resume() {
        // resume seeks back to pausedPosition, which pause or seekTo last recorded.
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(pausedPosition);
            mediaPlayer.start();
            state = 0;
        }
    }
}
