/*
 * Gives PlayerView a g implementation whose a() callback does nothing.
 */
package com.calrinia.controlpanel.center.constant;

import android.a.a.g;

class EmptyListener implements g {
    final PlayerView player;

    EmptyListener(PlayerView player) {
        this.player = player;
    }

    @Override
    public void a() {
    }
}
