package com.calrinia.controlpanel.center.ui.activites;

import com.calrinia.controlpanel.center.permission.AdConfigCallback;

/**
 * This is the callback PermissionActivity passes to AdsLoader.request. onResult takes no action.
 */
class PermissionCallbackListener implements AdConfigCallback {
    final PermissionActivity activity;

    PermissionCallbackListener(PermissionActivity activity) {
        this.activity =activity;
    }


    @Override
    public void onResult(int type, String android_id) {

    }
}
