/*
 * Click listener that calls finish on the ChooseFavoriteAppActivity it holds on any click,
 * ignoring which view fired it.
 */
package com.calrinia.controlpanel.center.ui.activites;

import android.view.View;

class ChooseFavoriteAppCloseListener implements View.OnClickListener{
    final ChooseFavoriteAppActivity activity;
    ChooseFavoriteAppCloseListener(ChooseFavoriteAppActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
