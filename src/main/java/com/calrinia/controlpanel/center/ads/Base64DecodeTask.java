package com.calrinia.controlpanel.center.ads;

import android.os.AsyncTask;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

class Base64DecodeTask extends AsyncTask<String, Void, Void> {
    @Override
    protected Void doInBackground(String... params) {
        byte[] dataDec = Base64.decode(params[0], Base64.DEFAULT);
        try {
            AdManager.parseAppList(new String(dataDec, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (AdManager.callback != null) {
            AdManager.callback.onItemsLoaded(AdManager.moreApps);
        }
    }
}
