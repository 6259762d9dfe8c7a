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
 * Touch handler for the collapsed handle. It widens the overlay window on press so a drag can
 * travel, and opens the panel on a drag, on a tap when TAP_OPEN_PANEL is 1, or on an upward move.
 */
class PanelDragTouchListener implements View.OnTouchListener {
    final ControlPanelView panel;

    PanelDragTouchListener(ControlPanelView controlPanelView) {
        panel = controlPanelView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Once expanded, events go unconsumed so the panel's own content handles them.
        if (panel.isExpanded) {
            return false;
        }
        // The press point is stored for the tap test on release, and the window goes full screen
        // so later moves are not clipped to the handle.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            panel.touchDownX = ev.getX();
            panel.touchDownY = ev.getY();
            panel.windowManager.updateViewLayout(panel, WindowParams.createFullScreenParams(panel.windowManager));
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (!panel.isExpanded) {
                // Up or cancel shrinks the window back to the bottom handle before
                // deciding whether to open.
                panel.windowManager.updateViewLayout(panel, WindowParams.createBottomParams(panel.context));
            }
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                // A release within 10px of the press point counts as a tap
                if (Math.abs(ev.getX() - panel.touchDownX) >= 10.0f || Math.abs(ev.getY() - panel.touchDownY) >= 10.0f) {
                    // Opening needs the full-screen window again, because it was just shrunk
                    // above.
                    panel.windowManager.updateViewLayout(panel, WindowParams.createFullScreenParams(panel.windowManager));
                    panel.isExpanded = true;
                    panel.slidingPanel.setPanelState(PanelState.EXPANDED);
                    panel.panelContent.startAnimation(AnimationUtils.loadAnimation(panel.context, R.anim.shake__));
                    Log.e(ControlPanelView.TAG, "onTouch:  onTouch");
                } else if (SharedPrefs.getInt("TAP_OPEN_PANEL", panel.context) == 1) {
                    panel.windowManager.updateViewLayout(panel, WindowParams.createFullScreenParams(panel.windowManager));
                    panel.isExpanded = true;
                    panel.slidingPanel.setPanelState(PanelState.EXPANDED);
                    panel.panelContent.startAnimation(AnimationUtils.loadAnimation(panel.context, R.anim.shake__));
                    Log.e(ControlPanelView.TAG, "onTouch:  onClick");
                } else {
                    // A plain tap with tap-to-open off is consumed without opening anything.
                    return true;
                }
            }
        }
        // Dragging upward past a small threshold opens the panel
        if (ev.getAction() == MotionEvent.ACTION_MOVE && !panel.isExpanded && ev.getY() < ((float)(-panel.context.getResources().getDisplayMetrics().heightPixels / 50)) && ev.getY() > -200.0f) {
            if (SharedPrefs.getBoolean("SW_VIBRATE", panel.context)) {
                panel.vibrator.vibrate(200);
            }
            panel.isExpanded = true;
            panel.slidingPanel.setPanelState(PanelState.EXPANDED);
            panel.panelContent.startAnimation(AnimationUtils.loadAnimation(panel.context, R.anim.shake__));
        }
        return true;
    }
}
