package com.calrinia.controlpanel.center.overlay;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Follows the link's redirects off the main thread, then opens where they end.
 */
class TextFetchTask extends AsyncTask<Void, Void, String> {
    private final String url;
    private final Context context;

    TextFetchTask(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    protected String doInBackground(Void... voids) {
        return SystemHelper.resolveUrl(url);
    }

    @Override
    protected void onPostExecute(String result) {
        SystemHelper.openLink(context, result);
    }
}
