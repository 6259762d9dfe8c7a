/*
 * Runnable that shows a short "application not found" toast over the stored favorite-app activity.
 */
package com.calrinia.controlpanel.center.data;

import android.widget.Toast;

import com.calrinia.controlpanel.center.R;
import com.calrinia.controlpanel.center.ui.activites.ChooseFavoriteAppActivity;

public class FavoriteAppNotFoundTask implements Runnable {

    public ChooseFavoriteAppActivity activity;

    public FavoriteAppNotFoundTask(ChooseFavoriteAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Toast.makeText needs a thread with a Looper, so run belongs on the main thread, not a
        // background task.
        Toast.makeText(activity, R.string.application_not_found, Toast.LENGTH_SHORT).show();
    }
}
