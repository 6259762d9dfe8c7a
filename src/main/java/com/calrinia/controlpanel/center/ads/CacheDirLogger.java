package com.calrinia.controlpanel.center.ads;

import android.content.Context;
import android.util.Log;

public class CacheDirLogger {
    private Context context;

    public CacheDirLogger(Context context) {
        this.context = context;
        Log.e("getCacheDir", context.getCacheDir() + "");
    }
}
