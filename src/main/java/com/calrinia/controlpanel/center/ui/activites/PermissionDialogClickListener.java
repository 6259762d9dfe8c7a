package com.calrinia.controlpanel.center.ui.activites;

import android.app.Dialog;
import android.os.Build;
import android.view.View;

/**
 * Confirm button of the enable-permission dialog.
 */
class PermissionDialogClickListener implements View.OnClickListener{
    final PermissionActivity activity;
    final Dialog dialog;

    PermissionDialogClickListener(PermissionActivity activity, Dialog dialog) {
        this.activity =activity;
        this.dialog =dialog;
    }


    @Override
    public void onClick(View view) {
        // The dialog is dismissed on every API level, whether or not settings were opened.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.openOverlaySettings();
        }
        dialog.dismiss();
    }
}
