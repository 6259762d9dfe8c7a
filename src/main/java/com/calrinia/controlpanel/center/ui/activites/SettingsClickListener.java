/*
 * Debounced back-icon listener created by SettingsActivity_ViewBinding. Each click that
 * DebouncingOnClickListener lets through goes to SettingsActivity.onClick, which closes the
 * screen.
 */
package com.calrinia.controlpanel.center.ui.activites;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsClickListener extends DebouncingOnClickListener{
    final SettingsActivity_ViewBinding binding;
    final SettingsActivity activity;

    SettingsClickListener(SettingsActivity_ViewBinding binding, SettingsActivity activity) {
        this.binding =binding;
        this.activity =activity;
    }

    @Override
    public void doClick(View v) {
        this.activity.onClick(v);
    }
}
