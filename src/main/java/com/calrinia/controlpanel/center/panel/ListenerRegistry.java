/*
 * Keeps one static list of ProgressListener objects shared across the process and passes size and
 * color changes to each, in the order they were added.
 */
package com.calrinia.controlpanel.center.panel;

import java.util.ArrayList;

public class ListenerRegistry {
    private static ArrayList<ProgressListener> listeners = new ArrayList<>();

    public static void clearListeners() {
        listeners.clear();
    }

    public static void notifySizeChanged(int size) {
        for (ProgressListener progressListener : listeners) {
            progressListener.onSizeChanged(size);
        }
    }

    public static void addListener(ProgressListener progressListener) {
        // contains() compares with equals, so a listener already present is not added twice and
        // gets one call per notification.
        if (!listeners.contains(progressListener)) {
            listeners.add(progressListener);
        }
    }

    public static void notifyColorChanged(int color) {
        for (ProgressListener progressListener : listeners) {
            progressListener.onColorChanged(color);
        }
    }
}
