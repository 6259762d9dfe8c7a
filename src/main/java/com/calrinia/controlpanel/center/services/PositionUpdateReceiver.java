/*
 * Receiver that ControlPanelService registers for the position-update action. On each broadcast it
 * reads the saved panel position, gives the service's panel view matching layout params, and then
 * has the view apply the position. It reaches into the service's package-private view, window
 * manager and context fields, so it depends on the service's onCreate having run.
 */
package com.calrinia.controlpanel.center.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calrinia.controlpanel.center.ads.SharedPrefs;
import com.calrinia.controlpanel.center.ads.WindowParams;

class PositionUpdateReceiver extends BroadcastReceiver {
    final ControlPanelService service;

    PositionUpdateReceiver(ControlPanelService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case "UPDATE_POSITION_PANEL":
                try {
                    // Position 0 selects bottom, 1 left and 2 right layout params; any other value
                    // changes no layout but still calls applyPosition.
                    int position = SharedPrefs.getInt("POSITION_PANEL",service.appContext);
                    if(position == 0){
                        if(service.panelView != null) {
                            service.windowManager.updateViewLayout(service.panelView, WindowParams.createBottomParams(service.appContext));
                        }
                    }else if(position == 1){
                        if(service.panelView != null) {
                            service.windowManager.updateViewLayout(service.panelView, WindowParams.createLeftParams(service.appContext));
                        }
                    }else if(position == 2){
                        if(service.panelView != null) {
                            service.windowManager.updateViewLayout(service.panelView, WindowParams.createRightParams(service.appContext));
                        }
                    }
                    service.panelView.applyPosition();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
