package com.calrinia.controlpanel.center.application;

import android.content.Context;

/**
 * The app's Application, named in the manifest; it hands its context to AppPreferences.
 */
public class Application extends android.app.Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
