/*
 * Bound service that wraps a MusicPlayer for clients holding its MusicBinder. The player exists
 * only after onBind creates it, so clients must bind before calling any player method. The player
 * is released when clients unbind, and released again on destroy if it is set.
 */
package com.calrinia.controlpanel.center.services;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;

import com.calrinia.controlpanel.center.model.Track;
import com.calrinia.controlpanel.center.player.MusicPlayer;

import java.util.ArrayList;

public class MusicService extends Service {
    private MusicPlayer player;
    private IBinder binder;
    private String tag = "MusicService";

    /**
     * The public methods forward to the player, except the volume, which is the music stream's;
     * getCurrentIndex() gives the current track's index.
     */
    public int getVolume(){
        // The value is an index in the music stream's volume steps, not a percentage.
        return ((AudioManager) getSystemService(AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Flags of 0 mean no volume panel is shown and no sound is played when the level changes.
     */
    public void setVolume(int vol){
        ((AudioManager) getSystemService(AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, vol, 0);
    }

    public void setPlaylist(ArrayList<Track> songs){
        player.setSongs(songs);
    }

    public int getPosition(){
        return player.getPosition();
    }
    public void seekTo(int pos){
        player.seekTo(pos);
    }
    public void playTrack(int index){
        player.playAt(index);
    }
    public int getPlaybackState(){
        return player.getState();
    }
    public int getDuration(){
        return player.getDuration();
    }
    public int getCurrentIndex(){
        return player.getIndex();
    }
    public void play(){
        player.play();
    }
    public void pause(){
        player.pause();
    }
    public void skipNext(){

        player.next();
    }

    public void skipPrevious(){
        player.previous();

    }
    /**
     * Delegates to the player's pause; the player has no separate stop call here.
     */
    public void stopPlayback(){
       player.pause();
    }
    public void resume(){
        player.resume();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new player and binder are made on each bind, so onBind, not onCreate, is where
        // playback is set up.
        player = new MusicPlayer(this);
        binder = new MusicBinder(this);
        return binder;
    }
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(player != null){
            player.release();
        }
    }



    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);

    }

    @Override
    public boolean onUnbind(Intent intent) {
        // The player is released when all clients unbind; the base call returns false, so a later
        // bind goes through onBind again and gets a fresh player.
        player.release();
        return super.onUnbind(intent);
    }
}
