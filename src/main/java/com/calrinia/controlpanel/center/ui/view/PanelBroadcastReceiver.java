/*
 * Applies panel broadcasts to the owning ControlPanelView: a collapse or touch-off action
 * collapses the sliding panel, and touch-on sets the bottom handle's image alpha to 250 of 255.
 * Other actions are ignored.
 */
package com.calrinia.controlpanel.center.ui.view;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calrinia.controlpanel.center.constant.ActionConstants;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class PanelBroadcastReceiver extends BroadcastReceiver {
    final ControlPanelView owner;

    PanelBroadcastReceiver(ControlPanelView owner) {
        this.owner = owner;
    }

    /**
     * setImageAlpha needs API 16; the annotation only silences the lint check for older levels.
     */
    @TargetApi(16)
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case ActionConstants.ACTION_COLLAPSE_PANEL:
                Log.e(ControlPanelView.TAG, "onReceive: ACTION_COLLLAPERD");
                // falls through to collapse the panel
            case ActionConstants.ACTION_TOUCH_OFF:
                owner.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                break;
            case ActionConstants.ACTION_TOUCH_ON:
                owner.bottomImage.setImageAlpha(250);
                break;
            default:
                break;
        }
    }
}
