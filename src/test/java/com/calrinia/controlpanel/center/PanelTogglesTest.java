/*
 * Exercises the panel's quick toggles, brightness and volume bars, screen-timeout chooser and
 * favourite-apps row through Robolectric shadows of WiFi, Bluetooth, audio, system settings and
 * the package manager. Setup registers launcher activities for three packages and stores two of
 * them as favourites before the panel service starts, so the favourites row has content from the
 * start. Grants are marked by writing CONSTANTS_AUDIO or CONSTANTS_CAMERA to the preferences;
 * without them the sound and flash buttons start CheckPermissionViewActivity instead of acting.
 * Buttons that open another screen are checked through the next started intent and must leave the
 * panel collapsed.
 */
package com.calrinia.controlpanel.center;

import static com.calrinia.controlpanel.center.Host.app;
import static com.calrinia.controlpanel.center.Host.idle;
import static com.calrinia.controlpanel.center.Host.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.calrinia.controlpanel.center.ads.FavoriteStore;
import com.calrinia.controlpanel.center.data.AppEntry;
import com.calrinia.controlpanel.center.services.ControlPanelService;
import com.calrinia.controlpanel.center.ui.activites.CheckPermissionViewActivity;
import com.calrinia.controlpanel.center.ui.view.ControlPanelView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/** Job 9: the panel's toggles, bars, timeout chooser and favourite apps. */
@RunWith(RobolectricTestRunner.class)
public class PanelTogglesTest {
    private ServiceController<ControlPanelService> service;
    /**
     * The first overlay of the service started in setup; all lookups and taps go through it.
     */
    private ControlPanelView overlay;

    /**
     * Favourites are stored before Host.startPanel so the panel reads them as it starts.
     */
    @Before
    public void startThePanel() {
        for (String name : new String[]{"com.one", "com.two", "com.three"}) {
            addLauncher(name);
        }
        FavoriteStore store = new FavoriteStore();
        // Only com.one and com.two are stored here; com.three gets a launcher but joins the
        // favourites later in one test.
        store.addFavorite(app(), entry("com.one"));
        store.addFavorite(app(), entry("com.two"));
        service = Host.startPanel();
        overlay = Host.overlays(service.get()).get(0);
    }

    private SlidingUpPanelLayout panel() {
        return overlay.findViewById(R.id.slide_pager_lock_bot);
    }

    /**
     * Expands the panel and then runs Host.idleFor(100) instead of idle(); tests open first when
     * they need to check that a button collapses the panel.
     */
    private void open() {
        panel().setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        Host.idleFor(100);
    }

    private void tap(int id) {
        overlay.findViewById(id).performClick();
        idle();
    }

    /**
     * Reads which drawable resource the ImageView's current drawable was created from, so icons
     * are compared by resource id.
     */
    private int iconOf(int id) {
        return shadowOf(((ImageView) overlay.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Each call takes one started intent off the shadow's queue and returns null when none is
     * left.
     */
    private Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void wifiAndBluetoothTurnTheRadiosOnAndOffWithTheirIcons() {
        WifiManager wifi = app().getSystemService(WifiManager.class);
        // The starting state is read rather than assumed, so the asserts hold whichever way the
        // shadow starts; after a tap, off shows ic_wifi_normal and on shows wifi2.
        boolean wifiWasOn = wifi.isWifiEnabled();
        tap(R.id.iv_pager_control_wifi);
        assertEquals(!wifiWasOn, wifi.isWifiEnabled());
        assertEquals(wifiWasOn ? R.drawable.ic_wifi_normal : R.drawable.wifi2, iconOf(R.id.iv_pager_control_wifi));
        tap(R.id.iv_pager_control_wifi);
        assertEquals(wifiWasOn, wifi.isWifiEnabled());

        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        boolean bluetoothWasOn = bluetooth.isEnabled();
        tap(R.id.iv_pager_control_bluetooth);
        assertEquals(!bluetoothWasOn, bluetooth.isEnabled());
        // Bluetooth follows the same scheme: off shows ic_bluetooth_normal, on shows blutooth2.
        assertEquals(bluetoothWasOn ? R.drawable.ic_bluetooth_normal : R.drawable.blutooth2, iconOf(R.id.iv_pager_control_bluetooth));

        // The radio is changed without the panel, so open() must read it again; with WiFi now back
        // at wifiWasOn's opposite, the icon follows that state.
        wifi.setWifiEnabled(!wifiWasOn);
        open();
        assertEquals("opening reads the radios again", wifiWasOn ? R.drawable.ic_wifi_normal : R.drawable.wifi2,
                iconOf(R.id.iv_pager_control_wifi));
        View wifiButton = overlay.findViewById(R.id.iv_pager_control_wifi);
        // A down, then idling past the long-press timeout plus 500 ms, then an up carrying the
        // original down time makes a long press: it opens WiFi settings, leaves the radio as it
        // was and collapses the panel.
        long down = SystemClock.uptimeMillis();
        wifiButton.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Host.idleFor(ViewConfiguration.getLongPressTimeout() + 500);
        wifiButton.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());
        assertEquals("a long press only opens the settings", !wifiWasOn, wifi.isWifiEnabled());
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel().getPanelState());
    }

    @Test
    public void soundAndRotationNeedTheAudioGrant() {
        // With no CONSTANTS_AUDIO stored, tapping sound starts the grant screen for Audio and
        // collapses the panel.
        open();
        tap(R.id.iv_pager_control_sound);
        Intent grant = nextStarted();
        assertEquals(CheckPermissionViewActivity.class.getName(), grant.getComponent().getClassName());
        assertEquals("Audio", grant.getStringExtra("Intent_For_View"));
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel().getPanelState());

        prefs().edit().putInt("CONSTANTS_AUDIO", 98765).commit();
        AudioManager audio = app().getSystemService(AudioManager.class);
        // From normal, each tap steps to vibrate, then silent, then back to normal, each with its
        // own icon.
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        int[] modes = {AudioManager.RINGER_MODE_VIBRATE, AudioManager.RINGER_MODE_SILENT, AudioManager.RINGER_MODE_NORMAL};
        int[] icons = {R.drawable.ic_vb, R.drawable.ic_mute_checked, R.drawable.ic_volume};
        for (int i = 0; i < modes.length; i++) {
            tap(R.id.iv_pager_control_sound);
            assertEquals(modes[i], audio.getRingerMode());
            assertEquals(icons[i], iconOf(R.id.iv_pager_control_sound));
        }

        // The audio grant written above is still in place; one tap writes ACCELEROMETER_ROTATION 0
        // with the checked lock icon and the next writes 1 with the normal one.
        tap(R.id.iv_pager_control_rotate);
        assertEquals(0, Settings.System.getInt(app().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, -1));
        assertEquals(R.drawable.ic_lock_rotate_checked, iconOf(R.id.iv_pager_control_rotate));
        tap(R.id.iv_pager_control_rotate);
        assertEquals(1, Settings.System.getInt(app().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, -1));
        assertEquals(R.drawable.ic_lock_rotate_normal, iconOf(R.id.iv_pager_control_rotate));
    }

    @Test
    public void flashAndCameraNeedTheCameraGrant() {
        // Without CONSTANTS_CAMERA the flash button asks for the Camera grant.
        tap(R.id.iv_pager_control_flash);
        Intent grant = nextStarted();
        assertEquals("Camera", grant.getStringExtra("Intent_For_View"));

        prefs().edit().putInt("CONSTANTS_CAMERA", 1111).commit();
        // With the grant, each tap switches the flash icon between flat1 and flat2.
        tap(R.id.iv_pager_control_flash);
        assertEquals(R.drawable.flat1, iconOf(R.id.iv_pager_control_flash));
        tap(R.id.iv_pager_control_flash);
        assertEquals(R.drawable.flat2, iconOf(R.id.iv_pager_control_flash));

        open();
        // The camera button starts an image capture intent and collapses the panel.
        tap(R.id.iv_pager_control_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, nextStarted().getAction());
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel().getPanelState());
    }

    @Test
    public void airplaneTimerCalculatorAndSettingsOpenTheirScreensAndCloseThePanel() {
        // A launcher entry for the calculator package is registered so the calculator button has
        // an activity to start; buttons[i] must start an intent whose action is opened[i], so the
        // home button opens airplane mode settings.
        addLauncher("com.android.calculator2");
        int[] buttons = {R.id.iv_pager_control_home, R.id.iv_pager_control_timer, R.id.iv_pager_control_setting,
                R.id.iv_pager_control_caculator};
        String[] opened = {Settings.ACTION_AIRPLANE_MODE_SETTINGS, "android.intent.action.SHOW_ALARMS",
                Settings.ACTION_SETTINGS, Intent.ACTION_MAIN};
        // The panel is reopened before each button because each one must collapse it.
        for (int i = 0; i < buttons.length; i++) {
            open();
            tap(buttons[i]);
            Intent started = nextStarted();
            assertEquals(opened[i], started.getAction());
            assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel().getPanelState());
        }
    }

    @Test
    public void theBarsSetBrightnessAndVolumeAndHoldThePanelWhileTouched() {
        ((SeekBar) overlay.findViewById(R.id.seek_pager_control_brightness)).setProgress(100);
        // Progress 100 is written as SCREEN_BRIGHTNESS 100, and the brightness mode is set to
        // manual.
        idle();
        assertEquals(100, Settings.System.getInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
                Settings.System.getInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
        ((SeekBar) overlay.findViewById(R.id.seek_pager_control_volume)).setProgress(5);
        // The panel's volume bar writes the music stream volume directly.
        assertEquals(5, app().getSystemService(AudioManager.class).getStreamVolume(AudioManager.STREAM_MUSIC));

        open();
        View bar = overlay.findViewById(R.id.seek_pager_control_volume);
        // A y just below the top of the panel's second child, the sliding view, so a move starting
        // there is a drag on the panel.
        float inside = panel().getChildAt(1).getTop() + 5;
        // While the volume bar is held down, a 300-pixel downward drag on the panel must not
        // collapse it; once the bar has its up, the same drag does.
        touch(bar, MotionEvent.ACTION_DOWN, 0);
        touch(panel(), MotionEvent.ACTION_DOWN, inside);
        touch(panel(), MotionEvent.ACTION_MOVE, inside + 300);
        assertEquals("a drag on a bar is not the panel's", SlidingUpPanelLayout.PanelState.EXPANDED, panel().getPanelState());
        touch(bar, MotionEvent.ACTION_UP, 0);
        touch(panel(), MotionEvent.ACTION_DOWN, inside);
        touch(panel(), MotionEvent.ACTION_MOVE, inside + 300);
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel().getPanelState());
    }

    @Test
    public void theTimeoutChooserWritesTheSettingAndRefreshesThePanel() {
        // Tapping the timeout text adds the rg_timeout chooser to the overlay.
        tap(R.id.tv_pager_control_timeout);
        ViewGroup pager = overlay.findViewById(R.id.slide_pager_lock_bot_slide);
        View chooser = overlay.findViewById(R.id.rg_timeout);
        assertTrue(chooser.isShown() || chooser.getParent() != null);
        // WiFi is turned off before the choice so the ic_wifi_normal icon afterwards shows that
        // the panel re-read the radios after choosing.
        app().getSystemService(WifiManager.class).setWifiEnabled(false);
        ViewGroup options = (ViewGroup) chooser;
        // The option is found by its tag string 60000, which choosing it writes as
        // SCREEN_OFF_TIMEOUT in ms.
        for (int i = 0; i < options.getChildCount(); i++) {
            if ("60000".equals(options.getChildAt(i).getTag())) {
                options.getChildAt(i).performClick();
            }
        }
        idle();
        assertEquals(60000, Settings.System.getInt(app().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, -1));
        assertNull("the chooser closes", overlay.findViewById(R.id.rg_timeout));
        // Afterwards the chooser is gone and the pager holds a single child again.
        assertEquals(1, pager.getChildCount());
        assertEquals(R.drawable.ic_wifi_normal, iconOf(R.id.iv_pager_control_wifi));
    }

    @Test
    public void theFavouriteRowShowsTheStoredAppsLaunchesOneAndFollowsTheChooser() {
        RecyclerView favourites = overlay.findViewById(R.id.rcv_favorite_app);
        // The two favourites stored in setup.
        assertEquals(2, favourites.getAdapter().getItemCount());
        open();
        // Measuring and laying out at 500 x 100 creates the view holders that
        // findViewHolderForAdapterPosition needs.
        favourites.measure(0, 0);
        favourites.layout(0, 0, 500, 100);
        favourites.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        Intent launched = nextStarted();
        assertEquals("com.two", launched.getComponent().getPackageName());
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel().getPanelState());

        // com.gone has no launcher activity registered; after ACTION_UPDATE_FAVORITE the row lists
        // all four entries, and tapping com.gone at position 3 must start nothing.
        new FavoriteStore().addFavorite(app(), entry("com.three"));
        new FavoriteStore().addFavorite(app(), entry("com.gone"));
        app().sendBroadcast(new Intent("ACTION_UPDATE_FAVORITE"));
        idle();
        assertEquals(4, favourites.getAdapter().getItemCount());
        favourites.measure(0, 0);
        favourites.layout(0, 0, 500, 100);
        favourites.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        assertNull("an app with no launcher activity is not started", nextStarted());
    }

    @Test
    public void theGrantBroadcastsRefreshThePanel() {
        // Each of the two broadcasts must make the panel re-read ACCELEROMETER_ROTATION: 0 gives
        // the checked lock icon and 1 the normal one.
        Settings.System.putInt(app().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        app().sendBroadcast(new Intent("CONSTANTS_CAMERA_AUDIO"));
        idle();
        assertEquals(R.drawable.ic_lock_rotate_checked, iconOf(R.id.iv_pager_control_rotate));
        Settings.System.putInt(app().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        app().sendBroadcast(new Intent("CONSTANTS_CAMERA_BROADCAST"));
        idle();
        assertEquals(R.drawable.ic_lock_rotate_normal, iconOf(R.id.iv_pager_control_rotate));
    }

    /**
     * x stays at 10; only y matters to these vertical drags, and idle() runs after each event.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
        idle();
    }

    /**
     * Registers packageName.Main as a MAIN/LAUNCHER activity in the shadow package manager.
     */
    private static void addLauncher(String packageName) {
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    /**
     * An AppEntry with only the package and class names set, pointing at the activity addLauncher
     * registers.
     */
    private static AppEntry entry(String packageName) {
        AppEntry entry = new AppEntry();
        entry.packageName = packageName;
        entry.className = packageName + ".Main";
        return entry;
    }
}
