package com.calrinia.controlpanel.center.data;

/**
 * Receives app entries one at a time as they are found.
 */
public interface AppEntryListener {
    /**
     * @param entry the application entry.
     */
    void onEntryAvailable(AppEntry entry);
}
