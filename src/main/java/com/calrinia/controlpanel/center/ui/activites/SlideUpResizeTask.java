/*
 * Posted by ControlSlideUpSeekListener. It gives the activity's touch view new FrameLayout params
 * with its current width and a height equal to the _6sdp dimension in pixels plus the progress;
 * for example, 12 px and progress 30 give 42 px.
 */
package com.calrinia.controlpanel.center.ui.activites;

import android.widget.FrameLayout;

import com.calrinia.controlpanel.center.R;

class SlideUpResizeTask implements Runnable {
    final ControlSlideUpSeekListener parent;
    final int progress;

    SlideUpResizeTask(ControlSlideUpSeekListener parent, int progress) {
        this.parent = parent;
        this.progress = progress;
    }

    @Override
    public void run() {
        parent.activity.touchView.setLayoutParams(new FrameLayout.LayoutParams(parent.activity.touchView.getWidth(), (int) parent.activity.getResources().getDimension(R.dimen._6sdp)+progress));
    }
}
