/*
 * Tests MainActivity's setup and settings: the overlay permission gate through PermissionActivity,
 * the panel switch with its write-settings request, the three stored switches, the
 * network-dependent wait dialog and ad boxes, and the rate, share and feedback buttons. Most tests
 * launch through Host.launchMain, which grants the overlay first, and tap through Host.click,
 * which idles the looper so the debounced listeners accept the next tap. Outcomes are read from
 * the shadows: started activities and services, activity results, broadcasts, toasts, dialogs and
 * the default preferences. Direct toggles of a switch are followed by an explicit idle, since they
 * bypass Host.click.
 */
package com.calrinia.controlpanel.center;

import static com.calrinia.controlpanel.center.Host.app;
import static com.calrinia.controlpanel.center.Host.click;
import static com.calrinia.controlpanel.center.Host.idleFor;
import static com.calrinia.controlpanel.center.Host.launchMain;
import static com.calrinia.controlpanel.center.Host.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import com.calrinia.controlpanel.center.ads.AdManager;
import com.calrinia.controlpanel.center.services.ControlPanelService;
import com.calrinia.controlpanel.center.ui.activites.MainActivity;
import com.calrinia.controlpanel.center.ui.activites.PermissionActivity;
import com.suke.widget.SwitchButton;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1, 2, 3 and 7: the permission gate, the panel switch, the three switches, rate, share, feedback. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The generic return of findViewById does the cast to the library's SwitchButton.
     */
    private static SwitchButton switchOf(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Without the overlay grant, MainActivity starts PermissionActivity for result with code 9999
     * and leaves its switches unset even though SW_VIBRATE is stored true.
     */
    @Test
    public void withoutTheOverlayGrantThePermissionScreenGatesTheSetup() {
        Host.grantOverlay(false);
        prefs().edit().putBoolean("SW_VIBRATE", true).commit();
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ShadowActivity.IntentForResult gate = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(9999, gate.requestCode);
        assertEquals(PermissionActivity.class.getName(), gate.intent.getComponent().getClassName());
        assertFalse("the main screen waits for the gate", switchOf(main, R.id.sw_vibrate).isChecked());

        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, gate.intent).setup().get();
        // The start button first shows a dialog; its confirm view closes it and opens the overlay
        // settings for result with code 1000.
        permission.findViewById(R.id.btn_get_start).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_dong_y_dialog).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult settings = shadowOf(permission).getNextStartedActivityForResult();
        assertEquals(1000, settings.requestCode);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.getAction());

        // A cancelled return with no grant keeps the set-active button visible and the done marker
        // hidden.
        shadowOf(permission).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, permission.findViewById(R.id.btn_set_active).getVisibility());
        assertEquals(View.GONE, permission.findViewById(R.id.btn_set_active_done).getVisibility());

        permission.findViewById(R.id.btn_set_active).performClick();
        settings = shadowOf(permission).getNextStartedActivityForResult();
        // The grant is set before the result is delivered, so the check on return sees it: the two
        // buttons swap and the start button's text turns white.
        Host.grantOverlay(true);
        shadowOf(permission).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertEquals(View.GONE, permission.findViewById(R.id.btn_set_active).getVisibility());
        assertEquals(View.VISIBLE, permission.findViewById(R.id.btn_set_active_done).getVisibility());
        assertEquals(Color.WHITE, ((Button) permission.findViewById(R.id.btn_get_start)).getCurrentTextColor());

        // With the grant held, the start button finishes with RESULT_OK; passing that result back
        // to MainActivity and idling lets it load the stored switches, so vibrate shows checked.
        permission.findViewById(R.id.btn_get_start).performClick();
        assertTrue(permission.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(permission).getResultCode());
        shadowOf(main).receiveResult(gate.intent, Activity.RESULT_OK, null);
        idleFor(1000);
        assertTrue("set up, the main screen shows the stored switches", switchOf(main, R.id.sw_vibrate).isChecked());
    }

    /**
     * With a network present, the wait dialog is still showing after 9 s and gone after 11 s, so
     * its timeout falls in between; a row tap afterwards still stores its switch.
     */
    @Test
    public void withTheNetworkUpTheWaitBoxClosesAfterTheAppsOwnTimeout() {
        Host.runTasksInline();
        AdManager.destroy(); // as the last main screen's onDestroy does
        MainActivity main = launchMain();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        idleFor(9000);
        assertTrue(wait.isShowing());
        idleFor(2000);
        assertFalse(wait.isShowing());
        click(main, R.id.rl_vibrate);
        assertTrue(prefs().getBoolean("SW_VIBRATE", false));
    }

    /**
     * With WRITE_SETTINGS refused, toggling the panel switch asks for ACTION_MANAGE_WRITE_SETTINGS
     * with code 2000; a cancelled return turns the switch back off and stores false.
     */
    @Test
    public void theSwitchAsksForWriteSettingsThenStartsThePanel() {
        MainActivity main = launchMain();
        Host.grantWriteSettings(false);
        switchOf(main, R.id.sw_enable_panel).toggle();
        idleFor(1000);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(2000, request.requestCode);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, request.intent.getAction());

        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        idleFor(1000);
        assertFalse(switchOf(main, R.id.sw_enable_panel).isChecked());
        assertFalse(prefs().getBoolean("STATS_ENABLE_PANEL", true));
        // Cleared so the later service check sees only the start caused by the granted path.
        shadowOf(app()).clearStartedServices();

        switchOf(main, R.id.sw_enable_panel).toggle();
        idleFor(1000);
        request = shadowOf(main).getNextStartedActivityForResult();
        // Granted before the return: 3333 is stored under CONSTANTS_BRIGHTNESS_MODE, the panel is
        // stored as enabled, the switch shows on and ControlPanelService is started.
        Host.grantWriteSettings(true);
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        idleFor(1000);
        assertEquals(3333, prefs().getInt("CONSTANTS_BRIGHTNESS_MODE", 0));
        assertTrue(prefs().getBoolean("STATS_ENABLE_PANEL", false));
        assertTrue(switchOf(main, R.id.sw_enable_panel).isChecked());
        assertEquals(ControlPanelService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    /**
     * No write-settings grant is changed here, and the toggle is expected to skip the settings
     * request and go straight to storing the state and starting the service.
     */
    @Test
    public void withWriteSettingsAlreadyGrantedTheSwitchStartsThePanelAtOnce() {
        MainActivity main = launchMain();
        switchOf(main, R.id.sw_enable_panel).toggle();
        idleFor(1000);
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertEquals(3333, prefs().getInt("CONSTANTS_BRIGHTNESS_MODE", 0));
        assertTrue(prefs().getBoolean("STATS_ENABLE_PANEL", false));
        assertEquals(ControlPanelService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void offTheNetworkBothAdBoxesAreHidden() {
        // A null active network is expected to hide both ad containers as GONE.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainActivity main = launchMain();
        assertEquals(View.GONE, main.findViewById(R.id.ln_banner_activity_main).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rll_banner_ads).getVisibility());
    }

    /**
     * Tapping the status row turns the panel on and starts the service; a relaunch shows the
     * switch on and starts it again; a second tap stores false, broadcasts STOP and
     * ACTION_COLLLAPERD and stops the service.
     */
    @Test
    public void theRowTurnsThePanelOnAndOffAndTheStateComesBack() {
        prefs().edit().putInt("CONSTANTS_BRIGHTNESS_MODE", 3333).commit();
        MainActivity main = launchMain();
        click(main, R.id.rl_control_center_status);
        assertTrue(prefs().getBoolean("STATS_ENABLE_PANEL", false));
        assertEquals(ControlPanelService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        // Cleared so the relaunch's own service start can be asserted on its own.
        shadowOf(app()).clearStartedServices();

        MainActivity again = launchMain();
        assertTrue(switchOf(again, R.id.sw_enable_panel).isChecked());
        assertEquals(ControlPanelService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());

        click(again, R.id.rl_control_center_status);
        assertFalse(prefs().getBoolean("STATS_ENABLE_PANEL", true));
        assertFalse(switchOf(again, R.id.sw_enable_panel).isChecked());
        List<String> sent = shadowOf(app()).getBroadcastIntents().stream().map(Intent::getAction).collect(Collectors.toList());
        assertTrue(sent.contains("STOP"));
        assertTrue(sent.contains("ACTION_COLLLAPERD"));
        assertEquals(ControlPanelService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
    }

    /**
     * Vibrate and tap-to-open are set through their rows and lock screen through its switch;
     * vibrate and lock screen are stored as booleans, tap-to-open as the int 1 or 0.
     */
    @Test
    public void theThreeSwitchesAndTheirRowsStoreTheirStateAndRestoreIt() {
        MainActivity main = launchMain();
        click(main, R.id.rl_vibrate);
        click(main, R.id.rl_tap_open_panel);
        switchOf(main, R.id.sw_show_on_lockscreen).toggle();
        // The direct toggle does not go through Host.click, so the looper is idled here before the
        // next step.
        idleFor(1000);
        assertTrue(prefs().getBoolean("SW_VIBRATE", false));
        assertEquals(1, prefs().getInt("TAP_OPEN_PANEL", 0));
        assertTrue(prefs().getBoolean("SW_SHOW_ON_LOCK_SCREEN", false));

        // A relaunch restores all three switches from preferences; tapping each row once more
        // clears every stored value.
        MainActivity again = launchMain();
        assertTrue(switchOf(again, R.id.sw_vibrate).isChecked());
        assertTrue(switchOf(again, R.id.sw_tap_open_panel).isChecked());
        assertTrue(switchOf(again, R.id.sw_show_on_lockscreen).isChecked());
        click(again, R.id.rl_vibrate);
        click(again, R.id.rl_tap_open_panel);
        click(again, R.id.rl_show_on_lockscreen);
        assertFalse(prefs().getBoolean("SW_VIBRATE", true));
        assertEquals(0, prefs().getInt("TAP_OPEN_PANEL", 1));
        assertFalse(prefs().getBoolean("SW_SHOW_ON_LOCK_SCREEN", true));
        assertFalse(switchOf(again, R.id.sw_tap_open_panel).isChecked());
    }

    /**
     * Feedback opens an ACTION_CHOOSER wrapping an ACTION_SEND of type text/email; share is
     * expected to toast "MainActivity"; rate toasts when nothing resolves, then opens an http
     * page, then a market details URI as handlers are added.
     */
    @Test
    public void rateOpensTheMarketThenTheWebElseToastsShareToastsFeedbackOpensTheChooser() {
        MainActivity main = launchMain();
        click(main, R.id.iv_feed_back_app_main_activity);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("text/email", email.getType());

        click(main, R.id.iv_share_app_main_activity);
        assertEquals("MainActivity", ShadowToast.getTextOfLatestToast());

        // With activity checking on, starting an intent that nothing resolves throws, which the
        // rate row is expected to turn into the "Unable to find market app" toast with nothing
        // started.
        shadowOf(app()).checkActivities(true);
        click(main, R.id.rl_rate_app_main_activity);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("Unable to find market app", ShadowToast.getTextOfLatestToast());

        // With only an http viewer registered, the started rate intent is expected to carry an
        // http URI.
        addViewer("com.browser", "http");
        click(main, R.id.iv_rate_app_main_activity);
        assertEquals("http", shadowOf(main).getNextStartedActivity().getData().getScheme());

        addViewer("com.market", "market");
        click(main, R.id.iv_rate_app_main_activity);
        assertEquals("market://details?id=" + app().getPackageName(),
                shadowOf(main).getNextStartedActivity().getData().toString());
    }

    /**
     * Registers an activity with a VIEW filter for the given scheme; CATEGORY_DEFAULT is needed
     * for startActivity to resolve to it while activity checking is on.
     */
    private static void addViewer(String packageName, String scheme) {
        ComponentName viewer = new ComponentName(packageName, packageName + ".View");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }
}
