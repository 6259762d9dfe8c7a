/*
 * Runnable posted by LoadingAnimationListener once the hide animation ends; it closes the owning
 * LoadingDialog through dismissNow, which skips the animated dismiss path.
 */
package com.calrinia.controlpanel.center.ui.dialog;

class DismissRunnable implements Runnable {
    final LoadingAnimationListener listener;

    DismissRunnable(LoadingAnimationListener loadingAnimationListener) {
        this.listener = loadingAnimationListener;
    }

    public void run() {
        listener.outer.dismissNow();
    }
}
