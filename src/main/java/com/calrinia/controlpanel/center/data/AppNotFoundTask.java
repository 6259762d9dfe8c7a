/*
 * Runnable that shows a short "application not found" toast over the stored activity.
 */
package com.calrinia.controlpanel.center.data;

import android.widget.Toast;

import com.calrinia.controlpanel.center.R;
import com.calrinia.controlpanel.center.ui.activites.ChooseAppActivity;

public class AppNotFoundTask implements Runnable {

    public ChooseAppActivity activity;

    public AppNotFoundTask(ChooseAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Toast.makeText needs a thread with a Looper, so run belongs on the main thread.
        Toast.makeText(activity, R.string.application_not_found, Toast.LENGTH_SHORT).show();
    }
}
