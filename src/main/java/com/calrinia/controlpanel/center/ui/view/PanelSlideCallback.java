/*
 * Keeps ControlPanelView's window size, handle icons, body visibility and pager background in step
 * with the sliding panel's state. On expansion it shows the body and the pager background, tells
 * the pager the panel opened, makes the window full screen and hides the icon for the saved
 * POSITION_PANEL. On collapse it clears isExpanded, so the touch listeners start reacting again.
 * It then hides the body and restores the icon, shrinking the window to the matching handle
 * layout. During a slide, the pager background tracks whether the offset is above zero.
 */
package com.calrinia.controlpanel.center.ui.view;

import android.view.View;

import com.calrinia.controlpanel.center.ads.SharedPrefs;
import com.calrinia.controlpanel.center.ads.WindowParams;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener;

class PanelSlideCallback implements PanelSlideListener {
    /**
     * View whose fields every callback updates; the three touch listeners share the same instance.
     */
    final ControlPanelView panel;

    PanelSlideCallback(ControlPanelView controlPanelView) {
        panel = controlPanelView;
    }

    // Panel fully expanded
    @Override
    public void onPanelExpanded(View panelView) {
        // Expanded: the body is shown and the window stays full screen. The handle icon for the
        // saved POSITION_PANEL is hidden: 0 bottom, 1 left, 2 right, and 3, which has no handle of
        // its own, the bottom one.
        panel.pagerControlPanel.setBackgroundVisible(true);
        panel.pagerControlPanel.onPanelOpened();
        panel.panelContent.setVisibility(View.VISIBLE);
        // POSITION_PANEL is read again on each expansion, so a changed setting takes effect the
        // next time; a value outside 0 to 3 leaves the window size and all icons unchanged.
        int position = SharedPrefs.getInt("POSITION_PANEL", panel.context);
        if (position == 0 || position == 3) {
            panel.windowManager.updateViewLayout(panel, WindowParams.createFullScreenParams(panel.windowManager));
            panel.bottomImage.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            panel.windowManager.updateViewLayout(panel, WindowParams.createFullScreenParams(panel.windowManager));
            panel.leftImage.setVisibility(View.INVISIBLE);
        } else if (position == 2) {
            panel.windowManager.updateViewLayout(panel, WindowParams.createFullScreenParams(panel.windowManager));
            panel.rightImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The anchored state needs no change, because only full expansion and full collapse resize the
     * window.
     */
    @Override
    public void onPanelAnchored(View view) {
    }

    // Panel fully collapsed
    @Override
    public void onPanelCollapsed(View panelView) {
        // Clearing this flag is what re-enables the touch listeners, which return false while it
        // is set.
        panel.isExpanded = false;
        if (panel.pagerView != null) {
            panel.pagerControlPanel.setBackgroundVisible(false);
        }
        panel.pagerControlPanel.onPanelClosed();
        // GONE also takes the body out of layout, while the handle icons are only made INVISIBLE.
        panel.panelContent.setVisibility(View.GONE);
        int position = SharedPrefs.getInt("POSITION_PANEL", panel.context);
        // Each position restores its icon and handle-sized window; 3 takes the bottom one's.
        if (position == 0 || position == 3) {
            panel.bottomImage.setVisibility(View.VISIBLE);
            panel.windowManager.updateViewLayout(panel, WindowParams.createBottomParams(panel.context));
        } else if (position == 1) {
            panel.leftImage.setVisibility(View.VISIBLE);
            panel.windowManager.updateViewLayout(panel, WindowParams.createLeftParams(panel.context));
        } else if (position == 2) {
            panel.rightImage.setVisibility(View.VISIBLE);
            panel.windowManager.updateViewLayout(panel, WindowParams.createRightParams(panel.context));
        }
    }

    @Override
    public void onPanelSlide(View panelView, float offset) {
        if (panel.pagerControlPanel != null) {
            // An offset of 0.0 means fully collapsed, which hides the background. Any other value,
            // such as 0.3 partway up, shows it. The null check skips this while pagerControlPanel
            // is not set.
            if (offset == 0.0f) {
                panel.pagerControlPanel.setBackgroundVisible(false);
            } else {
                panel.pagerControlPanel.setBackgroundVisible(true);
            }
        }
    }

    /**
     * Hiding the panel needs no window or icon change here.
     */
    @Override
    public void onPanelHidden(View view) {
    }
}
