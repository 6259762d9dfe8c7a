package com.calrinia.controlpanel.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.calrinia.controlpanel.center.panel.ListenerRegistry;
import com.calrinia.controlpanel.center.services.ControlPanelService;
import com.calrinia.controlpanel.center.ui.activites.MainActivity;
import com.calrinia.controlpanel.center.ui.view.ControlPanelView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The host's part in the tests, as the system and the launcher do it under Robolectric: grants,
 * launching, starting what the app asks for, and running the main thread.
 */
public final class Host {
    private Host() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    /** Background work of AsyncTasks runs at once, their results when the main thread runs. */
    public static void runTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public static void grantOverlay(boolean granted) {
        ShadowSettings.setCanDrawOverlays(granted);
    }

    public static void grantWriteSettings(boolean granted) {
        app().getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(),
                app().getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A tap, and the main thread run after it (ButterKnife drops taps until it has). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idleFor(1000);
    }

    /** Launches the app as the launcher does, with the overlay grant given. */
    public static MainActivity launchMain() {
        grantOverlay(true);
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that {@code from} asked for last, as the system does. */
    public static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        idle();
        return activity;
    }

    /**
     * Turns the panel on from the main screen and starts the service it asks for; the device's
     * rotation and brightness settings are set as a device has them.
     */
    public static ServiceController<ControlPanelService> startPanel() {
        ListenerRegistry.clearListeners();
        Settings.System.putInt(app().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        Settings.System.putInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        prefs().edit().putInt("CONSTANTS_BRIGHTNESS_MODE", 3333).commit();
        click(launchMain(), R.id.rl_control_center_status);
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(ControlPanelService.class.getName(), started.getComponent().getClassName());
        ServiceController<ControlPanelService> service =
                Robolectric.buildService(ControlPanelService.class, started).create().startCommand(0, 1);
        idle();
        return service;
    }

    /** The overlays the service has in the window manager. */
    public static List<ControlPanelView> overlays(Service service) {
        WindowManager windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        List<ControlPanelView> found = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            if (view instanceof ControlPanelView) {
                found.add((ControlPanelView) view);
            }
        }
        return found;
    }

    /** Creates and starts the service that the app asked for last, as the system does. */
    public static <T extends Service> T startService(Class<T> expected) {
        Intent next = shadowOf(app()).getNextStartedService();
        assertNotNull("no service was started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T service = Robolectric.buildService(expected, next).create().startCommand(0, 1).get();
        idle();
        return service;
    }
}
