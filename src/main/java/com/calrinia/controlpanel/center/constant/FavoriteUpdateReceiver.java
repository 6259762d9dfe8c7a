/*
 * Rebuilds the favourites list of a PagerControlPanel with a new adapter each time its broadcast
 * arrives. The stored list is read afresh rather than the old adapter being updated.
 */
package com.calrinia.controlpanel.center.constant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calrinia.controlpanel.center.adapter.FavoriteAppAdapter;

/**
 * Shows the stored favourite apps again once the chooser has changed them.
 */
class FavoriteUpdateReceiver extends BroadcastReceiver {
    final PagerControlPanel panel;

    FavoriteUpdateReceiver(PagerControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        panel.favoriteList.setAdapter(new FavoriteAppAdapter(panel.context, panel.favoriteStore.getFavorites(panel.context)));
    }
}
