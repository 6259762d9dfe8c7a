package com.calrinia.controlpanel.center.constant;

import android.os.Handler;
import android.os.Looper;

/**
 * The music popup's progress updater. Started on its own thread it posts itself to the main thread
 * once a second while the popup is open and a track plays; run on the main thread it shows the
 * elapsed time.
 */
class PlayerUpdater implements Runnable {
    final PlayerView player;
    private final Handler handler = new Handler(Looper.getMainLooper());

    PlayerUpdater(PlayerView player) {
        this.player = player;
    }

    @Override
    public void run() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            player.showProgress();
            return;
        }
        while (player.isPlaying()) {
            handler.post(this);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
