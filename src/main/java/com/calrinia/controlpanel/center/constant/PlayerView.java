/*
 * Drives the music popup from its views. The constructor only looks up the widgets; setup() must
 * then run once to wire the listeners, register the album-art receiver and start loading tracks.
 * close() undoes the registration and the binding and removes the popup from its parent. The
 * helper listener objects get this instance and work through its package fields: musicService,
 * trackList, bound and the views. The volatile open flag is shared with the PlayerUpdater thread,
 * which stops once isPlaying() sees it false.
 */
package com.calrinia.controlpanel.center.constant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import android.a.a.d_2;

import com.calrinia.controlpanel.center.R;
import com.calrinia.controlpanel.center.model.Track;
import com.calrinia.controlpanel.center.services.MusicService;
import com.calrinia.controlpanel.center.task.MusicLoadTask;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The music popup laid over the panel: lists the device's tracks, plays the chosen one through
 * MusicService and shows its title, artist, art and elapsed time, with a seek bar and a volume bar.
 * Closing it reports true to its ToggleCallback.
 */
public class PlayerView implements View.OnClickListener {
    final String tag = "PlayerView";
    final Context context;
    private final View view;
    ArrayList<Track> trackList = new ArrayList<>();
    MusicService musicService;
    Intent serviceIntent;
    /**
     * Kept so that close() unbinds the same connection instance that was bound.
     */
    final ServiceConnection serviceConnection = new MusicConnection(this);
    /**
     * close() unbinds only when this is true; unbinding a connection that was never bound makes
     * unbindService throw IllegalArgumentException.
     */
    boolean bound;
    /**
     * One PlayerUpdater is reused, and each resume click starts a new thread running it.
     */
    final Runnable updater = new PlayerUpdater(this);
    final ImageView playButton;
    final ImageView albumArt;
    final SeekBar seekBar;
    final TextView timeText;
    final TextView titleText;
    final TextView artistText;
    final AudioManager audioManager;
    final d_2 trackListView;
    private final SeekBar volumeBar;
    private final BroadcastReceiver albumArtReceiver = new AlbumArtReceiver(this);
    private ToggleCallback listener;
    /**
     * volatile because the updater thread reads it through isPlaying() while the main thread
     * clears it in close().
     */
    private volatile boolean open;

    public PlayerView(View view, Context context) {
        this.view = view;
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        playButton = view.findViewById(R.id.iv_popup_music_play);
        albumArt = view.findViewById(R.id.img_popup_music_art);
        seekBar = view.findViewById(R.id.sb_popup_music_seek);
        timeText = view.findViewById(R.id.tv_popup_music_time);
        titleText = view.findViewById(R.id.tv_popup_music_title);
        artistText = view.findViewById(R.id.tv_popup_music_artist);
        volumeBar = view.findViewById(R.id.sb_popup_music_volume);
        trackListView = view.findViewById(R.id.lv_popup_music_tracks);
    }

    /**
     * Wires the bars, the list and the buttons, then loads the tracks, which binds the service.
     */
    public void setup() {
        // Set first, because isPlaying() and showProgress() do nothing while it is false.
        open = true;
        // The bar's maximum is the music stream's maximum volume, and its start position is the
        // current volume.
        volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekToListener(this));
        trackListView.setOnItemListener(new TrackSelectListener(this));
        trackListView.setOnChangeListener(new EmptyListener(this));
        playButton.setOnClickListener(this);
        view.findViewById(R.id.iv_popup_music_close).setOnClickListener(this);
        // Unregistered in close(), so each setup() must be paired with one close().
        context.registerReceiver(albumArtReceiver, new IntentFilter("ACTION_UPDATE_MUSIC"));
        // Below Android M a different listener takes the loaded tracks. THREAD_POOL_EXECUTOR runs
        // the load in parallel, so it does not queue behind other AsyncTasks on the default serial
        // executor.
        new MusicLoadTask(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? new TrackLoadListener(this) : new LoggingTrackLoadListener(this))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }

    public void setListener(ToggleCallback listener) {
        this.listener = listener;
    }

    void showTracks(List<Track> tracks) {
        List<String> titles = new ArrayList<>();
        for (Track track : tracks) {
            titles.add(track.getTitle());
        }
        trackListView.setItems(titles);
    }

    /**
     * Shows the service's current track; getCurrentIndex() gives its index.
     */
    void refreshUi() {
        // trackList.get throws if the index is out of range, so trackList must be filled before
        // the service reports an index.
        Track track = trackList.get(musicService.getCurrentIndex());
        titleText.setText(track.getTitle());
        artistText.setText(track.getArtist());
        Glide.with(context).load(getAlbumArtUri(context, track.getAlbumId()))
                .placeholder(R.drawable.ic_music_note_black_24dp).into(albumArt);
        // The maximum is the duration, so progress and getPosition() share the ms units that
        // formatTime reads.
        seekBar.setMax(musicService.getDuration());
        showProgress();
    }

    boolean isPlaying() {
        // State 0 counts as playing here and in onClick, which stops playback on 0 and resumes it
        // on 1.
        return open && musicService != null && musicService.getPlaybackState() == 0;
    }

    void showProgress() {
        if (open && musicService != null) {
            seekBar.setProgress(musicService.getPosition());
            timeText.setText(formatTime(musicService.getPosition()));
        }
    }

    /** 75000 ms gives "1:15". */
    String formatTime(int ms) {
        // ms / 60000 gives whole minutes and ms / 1000 % 60 the leftover seconds; 3605000 gives
        // "60:05", because minutes never roll over into hours.
        return String.format(Locale.US, "%d:%02d", ms / 60000, ms / 1000 % 60);
    }

    Drawable getAppIcon(String packageName) {
        return PagerControlPanel.getAppIcon(context, packageName);
    }

    Uri getAlbumArtUri(Context context, Long albumId) {
        return PagerControlPanel.getAlbumArtUri(context, albumId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_popup_music_close) {
            close();
        } else if (musicService != null && musicService.getPlaybackState() == 0) {
            musicService.stopPlayback();
            playButton.setImageResource(R.drawable.ic_play_normal);
        } else if (musicService != null && musicService.getPlaybackState() == 1) {
            musicService.resume();
            playButton.setImageResource(R.drawable.ic_pause_normal);
            // A new thread for each resume; it posts to the main thread every second until
            // isPlaying() turns false.
            new Thread(updater).start();
        }
    }

    private void close() {
        // Cleared first, so a running updater thread stops at its next check and an update already
        // posted shows nothing.
        open = false;
        context.unregisterReceiver(albumArtReceiver);
        if (bound) {
            context.unbindService(serviceConnection);
            bound = false;
        }
        ((ViewGroup) view.getParent()).removeView(view);
        if (listener != null) {
            // Always true here, whatever happened while the popup was open.
            listener.onToggled(true);
        }
    }
}
