/*
 * Click listener built on DebouncingOnClickListener. Closely repeated clicks are dropped, and
 * doClick delegates each click that gets through, with its view, to MainActivity.onClick.
 */
package com.calrinia.controlpanel.center.ui.activites;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainActivityTapOpenPanelClickListener extends DebouncingOnClickListener{
    final MainActivity_ViewBinding binding;
    final MainActivity activity;

    MainActivityTapOpenPanelClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
        this.binding =binding;
        this.activity =activity;
    }

    @Override
    public void doClick(View v) {
        this.activity.onClick(v);
    }
}
