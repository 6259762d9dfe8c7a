package com.calrinia.controlpanel.center.overlay;

/**
 * A cached PrefsStore and the file name it was opened under.
 */
class PrefsEntry {
    final PrefsStore store;
    final String name;

    PrefsEntry(PrefsStore store, String name) {
        this.store = store;
        this.name = name;
    }
}
