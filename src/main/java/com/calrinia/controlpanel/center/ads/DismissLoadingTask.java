package com.calrinia.controlpanel.center.ads;

import android.os.AsyncTask;

class DismissLoadingTask extends AsyncTask<Void, Void, Void> {
    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            if (AdManager.currentActivity != null && !AdManager.currentActivity.isFinishing()) {
                if (AdManager.progressHud != null && AdManager.progressHud.isShowing()) {
                    AdManager.progressHud.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
