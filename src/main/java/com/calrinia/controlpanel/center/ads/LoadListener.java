package com.calrinia.controlpanel.center.ads;

import android.app.Activity;

import java.util.ArrayList;

public interface LoadListener {
    void onFinished();
    void showAd(Activity activity, String str, boolean z);
    void onSettingsLoaded(AdSettings adSettings);
    void onItemsLoaded(ArrayList<AppInfo> arrayList);
}
