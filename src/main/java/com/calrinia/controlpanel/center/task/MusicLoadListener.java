package com.calrinia.controlpanel.center.task;

import com.calrinia.controlpanel.center.model.Track;

import java.util.ArrayList;

/**
 * Receives the songs found by MusicLoadTask on the main thread.
 */
public interface MusicLoadListener {

    /**
     * Is called when the songs have been loaded.
     *
     * @param songs List of all songs.
     */
    void onSongsLoaded(ArrayList<Track> songs);
}
