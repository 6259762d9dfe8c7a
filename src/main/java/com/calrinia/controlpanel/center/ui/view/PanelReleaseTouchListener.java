/*
 * Opens the shared ControlPanelView's sliding panel from touches on the right handle, keeping all
 * state in that panel's fields. While isExpanded is set the listener declines every event. A press
 * only stores its point in touchDownX and touchDownY. A release or cancel, or an upward drag, sets
 * isExpanded, expands the sliding panel and starts the shake__ animation. Unlike the bottom-handle
 * listener, a press never resizes the window; only a release that moved at least 10px makes it
 * full screen. PanelSlideCallback clears isExpanded on collapse, which lets this listener react
 * again.
 */
package com.calrinia.controlpanel.center.ui.view;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.calrinia.controlpanel.center.R;
import com.calrinia.controlpanel.center.ads.SharedPrefs;
import com.calrinia.controlpanel.center.ads.WindowParams;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

/**
 * Variant for the right handle: a press only records its point, and release and move react.
 */
class PanelReleaseTouchListener implements View.OnTouchListener {
    /**
     * Shared view whose isExpanded flag, press point, window manager and sliding panel this
     * listener reads and writes.
     */
    final ControlPanelView panel;

    PanelReleaseTouchListener(ControlPanelView controlPanelView) {
        panel = controlPanelView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Returning false lets an expanded panel handle the touch itself; isExpanded is cleared
        // only when the panel collapses.
        if (panel.isExpanded) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            panel.touchDownX = ev.getX();
            panel.touchDownY = ev.getY();
        }
        // The first test is redundant; this branch runs only for up or cancel.
        if (ev.getAction() != MotionEvent.ACTION_DOWN && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL)) {
            boolean wasExpanded = panel.isExpanded;
            // A release within 10px of the press point counts as a tap
            if (Math.abs(ev.getX() - panel.touchDownX) >= 10.0f || Math.abs(ev.getY() - panel.touchDownY) >= 10.0f) {
                // A movement of 10px or more on either axis takes this branch: a press at (5,5)
                // and a release at (5,20) differ by 15 in y. The window goes full screen before
                // the panel expands, and here the shake__ animation runs on dragHandle rather than
                // panelContent.
                panel.windowManager.updateViewLayout(panel, WindowParams.createFullScreenParams(panel.windowManager));
                panel.isExpanded = true;
                panel.slidingPanel.setPanelState(PanelState.EXPANDED);
                panel.dragHandle.startAnimation(AnimationUtils.loadAnimation(panel.context, R.anim.shake__));
                Log.e(ControlPanelView.TAG, "onTouch:  onTouch");
            } else if (SharedPrefs.getInt("TAP_OPEN_PANEL", panel.context) == 1) {
                // A short tap opens the panel only when TAP_OPEN_PANEL is 1, and this branch
                // leaves the window layout as it is. With the setting off, the tap opens nothing,
                // but the event is still consumed below.
                panel.isExpanded = true;
                panel.slidingPanel.setPanelState(PanelState.EXPANDED);
                panel.panelContent.startAnimation(AnimationUtils.loadAnimation(panel.context, R.anim.shake__));
                Log.e(ControlPanelView.TAG, "onTouch:  onClick");
            }
        }
        // Dragging upward past a small threshold opens the panel
        if (ev.getAction() == MotionEvent.ACTION_MOVE && !panel.isExpanded && ev.getY() < ((float)(-panel.context.getResources().getDisplayMetrics().heightPixels / 50)) && ev.getY() > -200.0f) {
            // The y of a move is relative to this view, so negative values lie above its top. On a
            // 1920px display, 1920 / 50 gives 38 with integer division, so only y between -200 and
            // -38 opens the panel. A 200 ms vibration happens first when SW_VIBRATE is true.
            if (SharedPrefs.getBoolean("SW_VIBRATE", panel.context)) {
                panel.vibrator.vibrate(200);
            }
            panel.isExpanded = true;
            panel.slidingPanel.setPanelState(PanelState.EXPANDED);
            panel.panelContent.startAnimation(AnimationUtils.loadAnimation(panel.context, R.anim.shake__));
        }
        // Every event that gets past the expanded check is consumed, including taps that opened
        // nothing.
        return true;
    }
}
