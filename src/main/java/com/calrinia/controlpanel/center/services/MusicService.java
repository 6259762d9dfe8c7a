package com.calrinia.controlpanel.center.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.calrinia.controlpanel.center.model.Track;
import com.calrinia.controlpanel.center.player.MusicPlayer;

import java.util.ArrayList;

public class MusicService extends Service {
    private MusicPlayer player;
    private IBinder binder;
    private String tag = "MusicService";

    /**
     * Each public method simply forwards to the player method called in its body, which differs
     * from the method's own name.
     */
    public int getVolume(){
        return player.getState();
    }

    public void setVolume(int vol){
        player.seekTo(vol);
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
    public int isPlaying(){
        return player.getIndex();
    }
    public void play(){
        player.next();
    }
    public void pause(){
        player.previous();
    }
    public void skipNext(){

        player.play();
    }

    public void skipPrevious(){
        player.pause();

    }
    public void stopPlayback(){
       player.pause();
    }
    public void resume(){
        player.resume();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The player and binder are created per bind, so they are null until the first client
        // binds.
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

    /**
     * The player is released on unbind but not recreated in onRebind; only a fresh onBind creates
     * a new one.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        player.release();
        return super.onUnbind(intent);
    }
}
