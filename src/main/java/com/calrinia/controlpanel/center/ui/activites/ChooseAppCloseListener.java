/*
 * Click listener that closes the ChooseAppActivity given to its constructor, whatever view was
 * clicked.
 */
package com.calrinia.controlpanel.center.ui.activites;

import android.view.View;

class ChooseAppCloseListener implements View.OnClickListener{
    final ChooseAppActivity activity;
    ChooseAppCloseListener(ChooseAppActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
