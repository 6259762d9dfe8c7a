/*
 * Runs a settings screen that starts and stops ControlPanelService and stores the vibrate,
 * tap-open and lock-screen flags in SharedPrefs, so the next start can restore them. On API 23+
 * setup waits until overlay permission is obtained through PermissionActivity. Setup then runs
 * initialize, which loads ads and restores switch states, and setupViews, which attaches the
 * switch listeners. Turning the panel on needs write-settings permission, tracked by the stored
 * 3333 flag and request code 2000. The music row needs storage permission, tracked by 2222 and
 * request codes 1 and 3. Each toggle keeps a boolean field in step with its switch and its pref.
 */
package com.calrinia.controlpanel.center.ui.activites;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrinia.controlpanel.center.R;
import com.calrinia.controlpanel.center.ads.AdManager;
import com.calrinia.controlpanel.center.ads.SharedPrefs;
import com.calrinia.controlpanel.center.constant.ActionConstants;
import com.calrinia.controlpanel.center.services.ControlPanelService;
import com.calrinia.controlpanel.center.services.ServiceCheckSonyPhone;
import com.calrinia.controlpanel.center.ui.dialog.LoadingDialog;
import com.facebook.ads.NativeBannerAd;
import com.suke.widget.SwitchButton;

public class MainActivity extends Activity implements View.OnClickListener, SwitchButton.OnCheckedChangeListener {
    private static final String logTag = MainActivity.class.getName();
    @BindView(R.id.iv_feed_back_app_main_activity)
    ImageView ivFeedBack;
    @BindView(R.id.rl_position)
    RelativeLayout rlPosition;
    @BindView(R.id.rl_color)
    RelativeLayout rlColor;
    @BindView(R.id.ln_banner_activity_main)
    LinearLayout lnBannerAds;
    @BindView(R.id.iv_rate_app_main_activity)
    ImageView ivRateApp;
    @BindView(R.id.iv_share_app_main_activity)
    ImageView ivShareApp;
    @BindView(R.id.rl_rate_app_main_activity)
    RelativeLayout rlRateApp;
    @BindView(R.id.rl_size)
    RelativeLayout rlSize;
    @BindView(R.id.rl_policy_main_activity)
    RelativeLayout rlPrivacyPolicy;
    @BindView(R.id.rl_controller_music)
    RelativeLayout rlControllerMusic;
    @BindView(R.id.sw_tap_open_panel)
    SwitchButton swTapOpenPanel;
    @BindView(R.id.sw_vibrate)
    SwitchButton swVibrate;
    @BindView(R.id.sw_show_on_lockscreen)
    SwitchButton swShowOnLockScreen;
    @BindView(R.id.sw_enable_panel)
    SwitchButton swEnablePanel;
    @BindView(R.id.rl_controller_favorite)
    RelativeLayout rllFavorite;
    private RelativeLayout bannerAdsLayout;
    private LoadingDialog loadingDialog;
    private NativeBannerAd nativeBannerAd = null;
    /**
     * Each flag mirrors its switch and pref; the toggle methods read it to pick the direction, so
     * it must be updated wherever the switch or pref changes.
     */
    private boolean panelEnabled = false, vibrateEnabled = false, tapOpenEnabled = false, showOnLockScreenEnabled = false;
    /**
     * Used by hasPermissions in openAppSettings and in the request code 3 result.
     */
    private static final String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Set to the newest activity in onCreate; getInstance returns null until the first onCreate
     * has run.
     */
    private static MainActivity instance = null;

    public static MainActivity getInstance() {
        return instance;
    }

    /**
     * restoreSwitchStates runs here, before setupViews attaches the switch listeners. Its
     * setChecked calls therefore don't reach onCheckedChanged and don't re-run the permission and
     * service logic, so it sets the toggles' fields itself.
     */
    private void initialize() {
        createLoadingDialog();
        loadAds();
        showBannerAd();
        loadBanner();
        restoreSwitchStates();
    }

    private void loadBanner() {
        // Looked up by id here rather than bound by ButterKnife, so bannerAdsLayout is only set
        // once initialize runs.
        bannerAdsLayout = findViewById(R.id.rll_banner_ads);
        AdManager.showNativeBannerAd(this, bannerAdsLayout);
    }

    private void loadAds() {
        AdManager.initWithCallback(this, true, new MainActivityNavigator(this));
    }
    private void createLoadingDialog() {
        // Any exception while building the dialog is only printed, which leaves loadingDialog
        // null, and startup continues.
        try {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage("Loading...");
            loadingDialog.setCancelable(true);
            loadingDialog.setBackPressable(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    private void showBannerAd() {
        AdManager.showBannerAd(this,lnBannerAds);
    }

    /**
     * Rebuilds switch state from prefs at startup. On API 23+ the panel is restarted only once the
     * write-settings flag is stored. Otherwise write settings is asked for and the switch is left
     * as it is until request code 2000 is handled.
     */
    private void restoreSwitchStates() {
        if (SharedPrefs.getBoolean("STATS_ENABLE_PANEL",MainActivity.this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Without the 3333 flag the service isn't started here; requestWriteSettings
                // either opens the system screen or, if writing is already allowed, runs the 2000
                // branch directly, which starts the service and checks the switch.
                if (SharedPrefs.getInt("CONSTANTS_BRIGHTNESS_MODE",MainActivity.this) != 3333) {
                    requestWriteSettings();
                    android.util.Log.e(logTag, "openAndroidPermissionsMenu: ");
                } else {
                    Log.e(logTag, "setChecked: ");
                    swEnablePanel.setChecked(true);
                    startService(new Intent(this, ControlPanelService.class));
                    // ServiceCheckSonyPhone starts only when Build.MANUFACTURER is exactly "Sony",
                    // since equals is case-sensitive.
                    if (Build.MANUFACTURER.equals("Sony")) {
                        startService(new Intent(this, ServiceCheckSonyPhone.class));
                    }
                    SharedPrefs.putBoolean("STATS_ENABLE_PANEL", true,MainActivity.this);
                    panelEnabled = true;
                }
            } else {
                // Below API 23 there is no runtime write-settings grant, so a stored enabled flag
                // is enough to restart the service.
                swEnablePanel.setChecked(true);
                startService(new Intent(this, ControlPanelService.class));
                if (Build.MANUFACTURER.equals("Sony")) {
                    startService(new Intent(this, ServiceCheckSonyPhone.class));
                }
                SharedPrefs.putBoolean("STATS_ENABLE_PANEL", true,MainActivity.this);
                panelEnabled = true;
            }
        } else {
            swEnablePanel.setChecked(false);
        }
        // Tap-open is stored as an int where 1 means on; any other value leaves the switch off.
        if (SharedPrefs.getInt("TAP_OPEN_PANEL",MainActivity.this) == 1) {
            swTapOpenPanel.setChecked(true);
            tapOpenEnabled = true;
        } else {
            swTapOpenPanel.setChecked(false);
        }
        if (SharedPrefs.getBoolean("SW_VIBRATE",MainActivity.this )) {
            swVibrate.setChecked(true);
            vibrateEnabled = true;
        } else {
            swVibrate.setChecked(false);
        }
        if (SharedPrefs.getBoolean("SW_SHOW_ON_LOCK_SCREEN",MainActivity.this)) {
            swShowOnLockScreen.setChecked(true);
            showOnLockScreenEnabled = true;
        } else {
            swShowOnLockScreen.setChecked(false);
        }
    }


    private void setupViews() {
        // Every setup overwrites POSITION_PANEL with 0, whatever was stored before.
        SharedPrefs.putInt("POSITION_PANEL", 0,MainActivity.this);
        setSwitchListeners();
    }
    private void setSwitchListeners() {
        swEnablePanel.setOnCheckedChangeListener(this);
        swVibrate.setOnCheckedChangeListener(this);
        swTapOpenPanel.setOnCheckedChangeListener(this);
        swShowOnLockScreen.setOnCheckedChangeListener(this);
    }

    private void requestStoragePermission() {
        // Asks for the same single permission held in storagePermissions; request code 1 is what
        // onRequestPermissionsResult checks before opening ChooseAppActivity.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
    }

    /**
     * Starts the service without checking permission itself, so on API 23+ callers must first see
     * the 3333 flag, as onClick does.
     */
    private void togglePanel() {
        // The direction comes from panelEnabled, not from the switch, so the field must match what
        // the switch shows.
        if (!panelEnabled) {
            swEnablePanel.setChecked(true);
            startService(new Intent(this, ControlPanelService.class));
            if (Build.MANUFACTURER.equals("Sony")) {
                startService(new Intent(this, ServiceCheckSonyPhone.class));
            }
            panelEnabled = true;
        } else {
            swEnablePanel.setChecked(false);
            // Both stop broadcasts go out before the services stop; the Sony service is stopped on
            // every device, and stopService on a service that isn't running just returns false.
            sendBroadcast(new Intent(ActionConstants.ACTION_STOP_PANEL));
            sendBroadcast(new Intent("STOP"));
            stopService(new Intent(this, ControlPanelService.class));
            stopService(new Intent(this, ServiceCheckSonyPhone.class));
            panelEnabled = false;
        }
        // Written once after either branch, so the pref always ends equal to panelEnabled.
        SharedPrefs.putBoolean("STATS_ENABLE_PANEL", panelEnabled,MainActivity.this);
    }

    private void toggleVibrate() {
        if (!vibrateEnabled) {
            swVibrate.setChecked(true);
            vibrateEnabled = true;
        } else {
            swVibrate.setChecked(false);
            vibrateEnabled = false;
        }
        SharedPrefs.putBoolean("SW_VIBRATE", vibrateEnabled,MainActivity.this);
    }

    private void toggleTapOpenPanel() {
        if (!tapOpenEnabled) {
            swTapOpenPanel.setChecked(true);
            tapOpenEnabled = true;
            // Stored as 1 or 0 to match the == 1 test in restoreSwitchStates.
            SharedPrefs.putInt("TAP_OPEN_PANEL", 1,MainActivity.this);
        } else {
            swTapOpenPanel.setChecked(false);
            tapOpenEnabled = false;
            SharedPrefs.putInt("TAP_OPEN_PANEL", 0,MainActivity.this);
        }
    }

    private void toggleShowOnLockScreen() {
        if (!showOnLockScreenEnabled) {
            swShowOnLockScreen.setChecked(true);
            showOnLockScreenEnabled = true;
        } else {
            swShowOnLockScreen.setChecked(false);
            showOnLockScreenEnabled = false;
        }
        SharedPrefs.putBoolean("SW_SHOW_ON_LOCK_SCREEN", showOnLockScreenEnabled,MainActivity.this);
    }

    private void sendFeedback() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/email");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feed Back");
        // The chooser lets the user pick the sending app, with the subject already filled in.
        startActivity(Intent.createChooser(intent, "Send Feedback:"));
    }

    private void openPrivacyPolicy() {
    }


    /**
     * Opens the system screen for this package only while the permission is missing; the result
     * comes back as request code 2000. If canWrite is already true, the 2000 result is handled at
     * once.
     */
    private void requestWriteSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 2000);
            } else {
                // Calling the handler directly reuses its canWrite branch, which stores 3333,
                // starts the service and checks the switch.
                onActivityResult(2000, RESULT_OK, null);
            }
        }
    }

    private void openAppSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The details screen opens only while storage isn't granted; its result arrives as
            // code 3, which stores 2222 if the user granted the permission there.
            if (!hasPermissions(storagePermissions)) {
                Intent myAppSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                myAppSettings.addCategory(Intent.CATEGORY_DEFAULT);
                startActivityForResult(myAppSettings, 3);
                Log.e(logTag, "openSettingsPermission: ");
            }
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Each case sets its switch again to the value it already reports, then writes the pref
        // and the field.
        switch (view.getId()) {
            case R.id.sw_enable_panel:
                if (isChecked) {
                    Log.e(logTag, "onCheckedChanged: ");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (SharedPrefs.getInt("CONSTANTS_BRIGHTNESS_MODE",MainActivity.this) != 3333) {
                            requestWriteSettings();
                            android.util.Log.e(logTag, "openAndroidPermissionsMenu: ");
                            // This break leaves the outer switch early, so neither
                            // STATS_ENABLE_PANEL nor panelEnabled changes here; the later 2000
                            // result sets switch, pref and field, unchecking the switch if
                            // permission is still missing.
                            break;
                        } else {
                            Log.e(logTag, "setChecked: ");
                            swEnablePanel.setChecked(true);
                            startService(new Intent(this, ControlPanelService.class));
                            if (Build.MANUFACTURER.equals("Sony")) {
                                startService(new Intent(this, ServiceCheckSonyPhone.class));
                            }
                        }
                    } else {
                        swEnablePanel.setChecked(true);
                        startService(new Intent(this, ControlPanelService.class));
                        if (Build.MANUFACTURER.equals("Sony")) {
                            startService(new Intent(this, ServiceCheckSonyPhone.class));
                        }
                    }
                    // Reached on both API paths once the service has been started.
                    SharedPrefs.putBoolean("STATS_ENABLE_PANEL", true,MainActivity.this);
                    panelEnabled = true;
                } else {
                    Log.e(logTag, "onCheckedChanged2: ");
                    // Follows togglePanel's stop path, but writes false to the pref inside the
                    // branch instead of afterwards.
                    swEnablePanel.setChecked(false);
                    sendBroadcast(new Intent(ActionConstants.ACTION_STOP_PANEL));
                    sendBroadcast(new Intent("STOP"));
                    stopService(new Intent(this, ControlPanelService.class));
                    stopService(new Intent(this, ServiceCheckSonyPhone.class));
                    SharedPrefs.putBoolean("STATS_ENABLE_PANEL", false,MainActivity.this);
                    panelEnabled = false;
                }
                break;
            case R.id.sw_tap_open_panel:
                if (isChecked) {
                    swTapOpenPanel.setChecked(true);
                    SharedPrefs.putInt("TAP_OPEN_PANEL", 1,MainActivity.this);
                    tapOpenEnabled = true;
                } else {
                    swTapOpenPanel.setChecked(false);
                    SharedPrefs.putInt("TAP_OPEN_PANEL", 0,MainActivity.this);
                    tapOpenEnabled = false;
                }
                break;
            case R.id.sw_vibrate:
                if (isChecked) {
                    swVibrate.setChecked(true);
                    SharedPrefs.putBoolean("SW_VIBRATE", true,MainActivity.this );
                    vibrateEnabled = true;
                } else {
                    swVibrate.setChecked(false);
                    SharedPrefs.putBoolean("SW_VIBRATE", false,MainActivity.this);
                    vibrateEnabled = false;
                }
                break;
            case R.id.sw_show_on_lockscreen:
                if (isChecked) {
                    swShowOnLockScreen.setChecked(true);
                    SharedPrefs.putBoolean("SW_SHOW_ON_LOCK_SCREEN", true,MainActivity.this);
                    showOnLockScreenEnabled = true;
                } else {
                    swShowOnLockScreen.setChecked(false);
                    SharedPrefs.putBoolean("SW_SHOW_ON_LOCK_SCREEN", false,MainActivity.this);
                    showOnLockScreenEnabled = false;
                }
                break;
        }

    }

    public boolean hasPermissions(@NonNull String... permissions) {
        for (String permission : permissions) {
            // Below API 23 the check is skipped, so every permission counts as granted; an empty
            // list also returns true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
        }
        return true;
    }

    public void openPlayStore() {
        // Tries the market: scheme first; if no app handles it, the web details page is opened,
        // and if that also fails a toast is shown.
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            try {
                Intent openURL = new Intent(android.content.Intent.ACTION_VIEW);
                openURL.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName()));
                startActivity(openURL);
            } catch (Exception ex) {
                Toast.makeText(this, "Unable to find market app", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            // Result of the PermissionActivity started from onCreate; anything other than
            // RESULT_OK closes this screen, so setup only runs after the overlay step succeeds.
            case 9999:
                if (resultCode == RESULT_OK) {
                    ButterKnife.bind(this);
                    initialize();
                    setupViews();
                } else {
                    finish();
                }
                break;
            case 2000:
                // Below API 23 this case does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.System.canWrite(this)) {
                        // 3333 marks that the write-settings permission has been granted
                        SharedPrefs.putInt("CONSTANTS_BRIGHTNESS_MODE", 3333,MainActivity.this);
                        startService(new Intent(this, ControlPanelService.class));
                        if (Build.MANUFACTURER.equals("Sony")) {
                            startService(new Intent(this, ServiceCheckSonyPhone.class));
                        }
                        swEnablePanel.setChecked(true);
                        SharedPrefs.putBoolean("STATS_ENABLE_PANEL", true,MainActivity.this);
                        panelEnabled = true;
                    } else {
                        // With permission still refused, switch, pref and field are all set off,
                        // so the next start doesn't ask again.
                        swEnablePanel.setChecked(false);
                        SharedPrefs.putBoolean("STATS_ENABLE_PANEL", false,MainActivity.this);
                        panelEnabled = false;
                    }
                }
                break;
            case 3:
                if (hasPermissions(storagePermissions)) {
                    // 2222 is stored only if the grant is seen on return from app settings, which
                    // lets the music row skip the request next time.
                    SharedPrefs.putInt("CONSTANTS_READ_STORAGE", 2222,MainActivity.this);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    @OnClick({R.id.rl_position, R.id.rl_color, R.id.rl_size, R.id.rl_rate_app_main_activity,
            R.id.iv_share_app_main_activity, R.id.iv_rate_app_main_activity,
            R.id.iv_feed_back_app_main_activity, R.id.rl_policy_main_activity,
            R.id.rl_controller_music,R.id.rl_controller_favorite,R.id.rl_control_center_status,R.id.rl_vibrate,R.id.rl_tap_open_panel,R.id.rl_show_on_lockscreen})
    public void onClick(View view) {
        // The control center row repeats the switch's guard: on API 23+ without the stored flag,
        // it only asks for write settings.
        switch (view.getId()) {
            case R.id.rl_control_center_status:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (SharedPrefs.getInt("CONSTANTS_BRIGHTNESS_MODE",MainActivity.this) != 3333) {
                        requestWriteSettings();
                        return;
                    }
                }
                togglePanel();
                break;
            case R.id.rl_vibrate:
                toggleVibrate();
                break;
            case R.id.rl_tap_open_panel:
                toggleTapOpenPanel();
                break;
            case R.id.rl_show_on_lockscreen:
                toggleShowOnLockScreen();
                break;
            // Position, size and color rows only show the "setting" interstitial preloaded in
            // onStart.
            case R.id.rl_position:
            case R.id.rl_size:
                AdManager.showInterstitial(this, "setting");
                break;
            case R.id.rl_color:
                AdManager.showInterstitial(this, "setting");
                break;
            case R.id.rl_policy_main_activity:
                openPrivacyPolicy();
                break;
            case R.id.iv_rate_app_main_activity:
            case R.id.rl_rate_app_main_activity:
                openPlayStore();
                break;
            case R.id.iv_share_app_main_activity:
                Toast.makeText(this, "MainActivity", Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_feed_back_app_main_activity:
                sendFeedback();
                break;
            case R.id.rl_controller_music:
                // Without the stored 2222 flag the row asks for storage and stops; a full grant
                // then opens ChooseAppActivity through request code 1 instead of showing the
                // interstitial.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (SharedPrefs.getInt("CONSTANTS_READ_STORAGE",MainActivity.this) != 2222) {
                        requestStoragePermission();
                        return;
                    }
                }
                AdManager.showInterstitial(this, "chooseapp");
                break;
            case R.id.rl_controller_favorite:
                startActivity(new Intent(this,ChooseFavoriteAppActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.google.android.gms.Config.DEBUG = false;
        setContentView(R.layout.activity_main);
        // Views are bound and instance is set before any permission branch, so the 9999 path binds
        // a second time before initialize.
        ButterKnife.bind(this);
        instance = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without overlay permission, setup waits for PermissionActivity's result under code
            // 9999; otherwise, and on every older version, setup runs at once.
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(MainActivity.this, PermissionActivity.class);
                startActivityForResult(intent, 9999);
            } else {
                initialize();
                setupViews();
            }
        } else {
            initialize();
            setupViews();
        }
        com.google.android.gms.Config.cc();
    }


    @Override
    protected void onDestroy() {
        // Ads are released before the platform teardown each time this activity is destroyed.
        AdManager.destroy();
        super.onDestroy();
    }

    // Request Permission:

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A permission is counted only when no rationale should be shown: granted ones add to
        // grantedCount, denied ones to neverAskAgainCount. Example with one storage
        // permission: granted gives 0 and 1, so ChooseAppActivity opens. Denied with "don't ask
        // again" gives never_again 1 and opens app settings. A plain denial shows a rationale, is
        // counted nowhere and only logs.
        int neverAskAgainCount = 0, grantedCount = 0;
        for (int i = 0; i < permissions.length; i++) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                if (ActivityCompat.checkSelfPermission(this, permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                    grantedCount++;
                } else {
                    neverAskAgainCount++;
                }
            }
        }
        if (neverAskAgainCount == 0) {
            // grantedCount != 0 keeps an empty result, as delivered when a request is interrupted,
            // out of the granted branch, so it only logs.
            if (grantedCount != 0 && grantedCount == permissions.length) {
                Log.e(logTag, "Xin quyền: ");
                if (requestCode == 1) {
                    startActivity(new Intent(this, ChooseAppActivity.class));
                }
                // Written for any request code, so the music row stops asking once every requested
                // permission is granted.
                SharedPrefs.putInt("CONSTANTS_READ_STORAGE", 2222,MainActivity.this);
            } else {
                Log.e(logTag, "Không xin quyền: ");
            }
        } else {
            Log.e(logTag, "Never_again: ");
            openAppSettings();
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Both interstitial keys used by onClick are preloaded each time the screen becomes
        // visible.
        AdManager.preloadInterstitial(this, "setting");
        AdManager.preloadInterstitial(this, "chooseapp");
    }
}
