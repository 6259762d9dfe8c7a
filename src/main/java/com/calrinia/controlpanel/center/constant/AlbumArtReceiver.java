/*
 * On each broadcast, reads the packageName extra and shows the icon that player.getAppIcon returns
 * for that package in the player's album-art view.
 */
package com.calrinia.controlpanel.center.constant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AlbumArtReceiver extends BroadcastReceiver {
    final PlayerView player;

    AlbumArtReceiver(PlayerView player) {
        this.player = player;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getExtras().getString("packageName");
        player.albumArt.setImageDrawable(player.getAppIcon(packageName));
    }
}
