package com.calrinia.controlpanel.center.services;

import android.os.Binder;

/**
 * Given to clients in onBind so they can call MusicService methods directly within the same
 * process.
 */
public class MusicBinder extends Binder {
    /**
     * A reference to the bound service.
     */

    final MusicService service;

    /**
     * Create a new binder instance associated with the given service.
     *
     * @param service - the associated service.
     */
    public MusicBinder(MusicService service) {
        this.service = service;
    }

    /**
     * Return the associated service.
     *
     * @return the associated service.
     */
    public MusicService getService() {
        return service;
    }
}
