/*
 * Service that owns the overlay control panel view, attaches it to the window manager on each
 * start command, and moves it through a receiver for the position-update broadcast. onCreate must
 * run first, since it builds the view and takes the window manager and app context that
 * addPanelView, the receiver and teardown use. The panelAdded flag and the positionReceiver field
 * keep repeated starts from adding the view or registering the receiver twice. On destroy it
 * detaches and releases the view and broadcasts a start-service action; on task removal it
 * schedules its own restart one second later.
 */
package com.calrinia.controlpanel.center.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.WindowManager;

import com.calrinia.controlpanel.center.ads.SharedPrefs;
import com.calrinia.controlpanel.center.ads.WindowParams;
import com.calrinia.controlpanel.center.constant.ActionConstants;
import com.calrinia.controlpanel.center.ui.activites.MainActivity;
import com.calrinia.controlpanel.center.ui.view.BackButtonListener;
import com.calrinia.controlpanel.center.ui.view.ControlPanelView;

public class ControlPanelService extends Service implements BackButtonListener {
    private static ControlPanelService instance ;
    private String tag = ControlPanelService.class.getName();
    /**
     * Package-private, like appContext and windowManager, because PositionUpdateReceiver reads
     * these fields directly to lay out the view again.
     */
    ControlPanelView panelView;
    Context appContext;
    WindowManager windowManager;
    private BroadcastReceiver positionReceiver;
    private int panelPosition = 0;
    private boolean panelAdded = false;

    /**
     * Guarded by panelAdded because adding a view that is already attached to the window manager
     * throws; the view always starts with the bottom layout, whatever position is saved.
     */
    private void addPanelView(){
        if(!panelAdded){
            windowManager.addView(panelView, WindowParams.createBottomParams(this));
            panelAdded = true;
        }

    }
    /**
     * The flag keeps a second call, or a call before any add, from removing a view that is not
     * attached.
     */
    private void removePanelView(){
        if(panelAdded){
            windowManager.removeView(panelView);
            panelAdded = false;
        }
    }
    private void registerPositionReceiver() {
        // Register only once, repeated start commands would leak receivers
        if (positionReceiver != null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UPDATE_POSITION_PANEL");
        positionReceiver = new PositionUpdateReceiver(this);
        appContext.registerReceiver(positionReceiver, intentFilter);
    }
    @Override
    public void onBackPressed() {
        sendBroadcast(new Intent(ActionConstants.ACTION_BACK_PRESSED));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The receiver is registered on this application context, so onDestroy unregisters it from
        // the same context.
        appContext = getBaseContext().getApplicationContext();
        panelPosition = SharedPrefs.getInt("POSITION_PANEL", appContext);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        panelView = new ControlPanelView(this, windowManager);
        panelView.setBackButtonListener(this);
    }

    @Override
    public void onDestroy() {
        instance = null;
        removePanelView();
        Log.e(tag, "onDestroy: ");

        // Unregistering a receiver that was never registered, as when onDestroy follows no start
        // command, throws; the catch logs that and teardown continues.
        try {
            panelView.release(this);
            appContext.unregisterReceiver(positionReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendBroadcast(new Intent("com.calrinia.ACTION_START_SERVICE"));
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        instance = this;
        addPanelView();
        registerPositionReceiver();
        Log.e(tag, "onStartCommand: ");
        // On Android 6.0 and later, writing system settings needs a user grant, so without it the
        // main activity opens this package's settings screen with request code 2000. Older
        // versions write the setting directly, switching brightness to manual.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(appContext)) {
            } else {
                Intent intentBrightness = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intentBrightness.setData(Uri.parse("package:" + appContext.getPackageName()));
                MainActivity.getInstance().startActivityForResult(intentBrightness, 2000);
            }
        } else {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        }

        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again, which is why addPanelView and registerPositionReceiver check their
        // guards.
        return Service.START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Intent restartServiceIntent = new Intent(getApplicationContext(),this.getClass());
        restartServiceIntent.setPackage(getPackageName());
        PendingIntent restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 1, restartServiceIntent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        alarmService.set(AlarmManager.ELAPSED_REALTIME,SystemClock.elapsedRealtime() + 1000, restartServicePendingIntent);

        super.onTaskRemoved(rootIntent);
    }
}
