package com.calrinia.controlpanel.center.ads;

import android.app.Activity;

import java.util.ArrayList;

public interface LoadListener {
    void onFinished();
    void showAd(Activity activity, String placementName, boolean adClosed);
    void onSettingsLoaded(AdSettings adSettings);
    void onItemsLoaded(ArrayList<AppInfo> apps);
}
