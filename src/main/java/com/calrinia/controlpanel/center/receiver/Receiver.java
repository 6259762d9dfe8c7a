/*
 * Broadcast receiver that, for every broadcast it gets, starts the foreground-app polling service
 * when the panel service is not running but the saved stopped flag is set. After that check it
 * handles only media-button key events: it shows a toast for a press or a release and then aborts
 * further delivery. The two static checks scan the running services for the panel service class in
 * this app's package. The polling service uses the first check to decide whether to stop or start
 * the panel.
 */
package com.calrinia.controlpanel.center.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.calrinia.controlpanel.center.constant.ActionConstants;
import com.calrinia.controlpanel.center.services.ControlPanelService;
import com.calrinia.controlpanel.center.services.ServiceCheckSonyPhone;

public class Receiver extends BroadcastReceiver {
    private SharedPreferences prefs;
    private Context appContext;
    /**
     * Returns true only when a running service matches both the panel service's class name and
     * this app's package name, with the package compared without case; an empty list of running
     * services gives false.
     */
    public static boolean isControlPanelRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (ControlPanelService.class.getName().equals(service.service.getClassName())) {
                if(service.service.getPackageName().equalsIgnoreCase(context.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Same matching as isControlPanelRunning; this is the variant onReceive calls.
     */
    public static boolean isControlPanelRunningAlt(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (ControlPanelService.class.getName().equals(service.service.getClassName())) {
                if (service.service.getPackageName().equalsIgnoreCase(context.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // Same preferences file the polling service writes the stopped flag to, so both read one
        // value.
        prefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        appContext = context;
        Log.e("checkSony", "onReceive: "+isControlPanelRunningAlt(context));
        // Restarting the poller only when the panel is down and the flag is set lets the poller
        // bring the panel back once the watched app leaves the foreground.
        if (!isControlPanelRunningAlt(context)) {
            if (prefs.getBoolean(ActionConstants.KEY_PANEL_STOPPED, false)) {
                Log.e("checkSony", "onReceive: reStart myservice Check Sony");
                appContext.startService(new Intent(appContext,
                        ServiceCheckSonyPhone.class));
            }
        }

        String intentAction = intent.getAction();
        // The key handling below applies only to media-button broadcasts; other actions stop here,
        // after the restart check.
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
            return;
        }
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (event == null) {
            return;
        }

        int action = event.getAction();
        switch (action) {
            case KeyEvent.ACTION_DOWN:
                Toast.makeText(context, "ACTION_DOWN!", Toast.LENGTH_SHORT).show();
                break;
            case KeyEvent.ACTION_UP:
                Toast.makeText(context, "ACTION_UP!", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }

        // For an ordered broadcast, this keeps lower-priority receivers from getting the
        // media-button event.
        this.abortBroadcast();
    }
}
