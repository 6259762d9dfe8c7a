/*
 * Loads the app list for ChooseFavoriteAppActivity off the UI thread. onPreExecute shows progress,
 * doInBackground calls loadApps and computes the selected index, and onPostExecute hides progress
 * and fills favoriteAdapter unless the activity is finishing. The index crosses threads through
 * the activity's public selectedIndex field.
 */
package com.calrinia.controlpanel.center.task;

import android.os.AsyncTask;

import com.calrinia.controlpanel.center.ui.activites.ChooseFavoriteAppActivity;

import java.util.List;

public class FavoriteAppLoadTask extends AsyncTask {
    private ChooseFavoriteAppActivity activity;
    public FavoriteAppLoadTask(ChooseFavoriteAppActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        List result = activity.loadApps();
        // Written before the result is returned, so onPostExecute reads the updated value.
        activity.selectedIndex = ChooseFavoriteAppActivity.findSelectedIndex(activity, result);
        return result;
    }

    @Override
    protected final void onPostExecute(Object data) {
        List result = (List) data;
        if (!activity.isFinishing()) {
            activity.dismissProgress();
            // A null or empty list leaves the adapter's existing items in place.
            if (result != null && result.size() > 0) {
                activity.favoriteAdapter.setItems(result);
                activity.favoriteAdapter.setSelectedPosition(activity.selectedIndex);
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        ChooseFavoriteAppActivity.showProgress(activity);
    }
}
