/*
 * LoadListener implementation that MainActivity uses for navigation. Only showAd acts: it opens a
 * screen chosen by its loc string. The finished, settings-loaded and items-loaded callbacks are
 * empty.
 */
package com.calrinia.controlpanel.center.ui.activites;

import android.app.Activity;
import android.content.Intent;

import com.calrinia.controlpanel.center.ads.AdSettings;
import com.calrinia.controlpanel.center.ads.AppInfo;
import com.calrinia.controlpanel.center.ads.DialogAnimationFactory;
import com.calrinia.controlpanel.center.ads.LoadListener;

import java.util.ArrayList;

class MainActivityNavigator implements LoadListener {
    final MainActivity mainActivity;
    MainActivityNavigator(MainActivity mainActivity) {
        this.mainActivity= mainActivity;
    }
    @Override
    public void onFinished() {

    }
    @Override
    public void showAd(Activity activity, String loc, boolean showAd) {
        // "setting" opens SettingsActivity through DialogAnimationFactory.openActivity, and
        // "chooseapp" starts ChooseAppActivity with a plain Intent. Any other loc opens nothing,
        // and the activity and showAd arguments are not read. A null loc throws here.
        if(loc.equals("setting")){
            DialogAnimationFactory.openActivity(mainActivity,SettingsActivity.class);
        }else if(loc.equals("chooseapp")){
            mainActivity.startActivity(new Intent(mainActivity, ChooseAppActivity.class));
        }
    }
    @Override
    public void onSettingsLoaded(AdSettings adSettings) {

    }
    @Override
    public void onItemsLoaded(ArrayList<AppInfo> list) {

    }
}
