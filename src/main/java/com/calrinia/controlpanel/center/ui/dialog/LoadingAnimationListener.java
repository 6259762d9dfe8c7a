/*
 * Listens to a LoadingDialog's hide animation and, when it ends, posts a DismissRunnable to the
 * dialog's root view, so the dismissal runs on a later pass of the view's message queue instead of
 * inside the animation callback.
 */
package com.calrinia.controlpanel.center.ui.dialog;

import android.view.animation.Animation;

class LoadingAnimationListener implements Animation.AnimationListener {
    final LoadingDialog outer;

    LoadingAnimationListener(LoadingDialog loadingDialog) {
        this.outer = loadingDialog;
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        outer.rootView.post(new DismissRunnable(this));
    }
}
