/*
 * Polling service that checks the foreground package once a second while started and toggles the
 * overlay panel. When a fixed camera package is in front, it records a stopped flag in shared
 * preferences and stops ControlPanelService. When another package is in front and the flag is set,
 * it clears the flag and starts the panel again. onStartCommand opens the preferences, takes the
 * activity manager and posts the first CheckRunnable, which calls checkForegroundApp; that method
 * reposts itself while the running flag holds.
 */
package com.calrinia.controlpanel.center.services;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.calrinia.controlpanel.center.ads.ProcessScanner;
import com.calrinia.controlpanel.center.constant.ActionConstants;
import com.calrinia.controlpanel.center.receiver.Receiver;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ServiceCheckSonyPhone extends Service {
    /**
     * Created with the service on the main thread, so every check runs on the main thread.
     */
    private Handler handler = new Handler();
    private ActivityManager activityManager;
    public Runnable checkRunnable = new CheckRunnable(this);
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private boolean running;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Cleared and the queued poll removed, so checkForegroundApp runs no more.
        running = false;
        handler.removeCallbacks(checkRunnable);
        super.onDestroy();
        Log.e("checkSony", "onDestroy: ");
        sendBroadcast(new Intent("com.calrinia.ACTION_START_SERVICE"));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // running must be true before the first post, or checkForegroundApp would not schedule the
        // next pass.
        running = true;
        activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // The first check runs one second after the start command.
        handler.postDelayed(checkRunnable, 1000L);
        return super.onStartCommand(intent, flags, startId);
    }

    public void checkForegroundApp() {
        String[] foregroundPackage;

        // From API 21, the running-tasks list no longer reports other apps, so the process scanner
        // is used; older versions read the top task.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH){
            foregroundPackage = getPreferredPackages();
        }
        else{
            foregroundPackage = getTopPackages();
        }

        if (foregroundPackage != null) {
            for(String packageName : foregroundPackage){
                Log.e("checkSony", "checkSony: "+ packageName);
                if(packageName != null){
                    try {
                        // The flag is set only when the panel was running, so the panel is brought
                        // back later only if this service stopped it; the STOP broadcast goes out
                        // before the service is stopped.
                        if(packageName.equals("com.sonyericsson.android.camera")){
                            if (Receiver.isControlPanelRunning(this)) {
                                prefsEditor.putBoolean(ActionConstants.KEY_PANEL_STOPPED, true);
                                // commit writes synchronously, so the flag is stored before the
                                // panel service is stopped.
                                prefsEditor.commit();
                                sendBroadcast(new Intent("STOP"));
                                stopService(new Intent(this,
                                        ControlPanelService.class));
                            }
                        }else{
                            // Example: with the camera in front on one pass, the panel is stopped
                            // and the flag set; on the next pass another package is in front, the
                            // panel is not running and the flag is true, so the flag is cleared
                            // and the panel started once.
                            if (!Receiver.isControlPanelRunning(this)) {
                                if (prefs.getBoolean(ActionConstants.KEY_PANEL_STOPPED, false)) {
                                    prefsEditor.putBoolean(ActionConstants.KEY_PANEL_STOPPED, false);
                                    prefsEditor.commit();
                                    startService(new Intent(this,
                                            ControlPanelService.class));
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }

        if(foregroundPackage.length == 0 ){
            List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(1);
            ComponentName componentInfo = taskList.get(0).topActivity;
            String topPackage = componentInfo.getPackageName();
            PackageManager manager = getPackageManager();
            PackageInfo packageInfo = null;
            try {
                packageInfo = manager.getPackageInfo(topPackage, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String packageName = packageInfo.applicationInfo.packageName;

        }

        // Each pass schedules the next one a second later; without this post, polling would end
        // after a single check.
        if (running) {
            handler.postDelayed(checkRunnable,1000);
        }
    }

    /**
     * The set receives exactly one add, so the array always has one element, which is null if the
     * scanner returns null; the caller's loop skips a null.
     */
    String[] getPreferredPackages() {
        Set<String> result = new HashSet<>();
        String currentAppPackage = ProcessScanner.getForegroundPackage();
        result.add(currentAppPackage);
        return result.toArray(new String[result.size()]);
    }

    /**
     * getRunningTasks(1) returns at most the most recent task, and its top activity's package is
     * the one reported.
     */
    String[] getTopPackages() {

        List<ActivityManager.RunningTaskInfo> appTask =
                activityManager.getRunningTasks(1);

        ActivityManager.RunningTaskInfo currentAppInfo = appTask.get(0);
        String currentApp = currentAppInfo.topActivity.getPackageName();
        return new String[] {currentApp};
    }

}
