/*
 * Drives a control-panel page of toggles, sliders, shortcuts and a music area, built from views
 * found under the two roots passed in. The constructor registers the stop receiver, then
 * initViews() looks up views, wires listeners and calls refresh(), which reads Wi-Fi, Bluetooth,
 * ringer, rotation, airplane, brightness and volume state, starts the music load and registers
 * three more receivers. Taps arrive in the single onClick switch; on API 23 and up several actions
 * first compare a stored code from SharedPrefs and otherwise open CheckPermissionViewActivity.
 * Helper listeners and receivers are built with this instance, and release() removes overlays and
 * unregisters receivers.
 */
package com.calrinia.controlpanel.center.constant;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.calrinia.controlpanel.center.R;
import com.calrinia.controlpanel.center.adapter.FavoriteAppAdapter;
import com.calrinia.controlpanel.center.ads.CacheDirLogger;
import com.calrinia.controlpanel.center.ads.FavoriteStore;
import com.calrinia.controlpanel.center.ads.SharedPrefs;
import com.calrinia.controlpanel.center.ads.WindowParams;
import com.calrinia.controlpanel.center.model.Track;
import com.calrinia.controlpanel.center.services.MusicService;
import com.calrinia.controlpanel.center.task.MusicLoadTask;
import com.calrinia.controlpanel.center.ui.activites.CheckPermissionViewActivity;
import com.calrinia.controlpanel.center.ui.view.Slidepager;
import com.calrinia.controlpanel.center.widget.ColorPickerSeekBar;
import com.calrinia.controlpanel.center.widget.CustomImageView;
import com.calrinia.controlpanel.center.widget.CustomLinerLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for every button wired in initViews(), so onClick routes all taps
 * by view id.
 */
public class PagerControlPanel implements View.OnClickListener{
    private TextView timeoutText;
    private ImageView backgroundImage;
    private ImageView clearButton;
    ImageView playPauseButton;
    private ImageView nextButton;
    private ImageView prevButton;
    ImageView albumArt;
    TextView titleView;

    private CustomImageView airplaneButton;
    private CustomImageView wifiButton;
    private CustomImageView bluetoothButton;
    private CustomImageView soundButton;
    private CustomImageView rotateButton;
    private ColorPickerSeekBar volumeSeek;

    private CustomImageView cameraButton;

    private CustomImageView flashButton;
    private CustomImageView timerButton;
    private CustomImageView calcButton;

    /**
     * Set by checkMusicPlayer(); decides whether a tap on the music area launches the chosen app
     * or opens the music popup.
     */
    boolean musicAppChosen = false;
    boolean musicPlaying = false;
    /**
     * Assigned in setupVolume() on each refresh().
     */
    AudioManager audioManager;
    private ColorPickerSeekBar brightnessSeek;
    private RelativeLayout rootLayout;
    private CustomImageView settingButton;
    private LayoutInflater inflater;
    /**
     * Holds the last image-capture intent started by openCamera().
     */
    Intent cameraIntent;


    private Slidepager slidePager;
    private View rootView;

    /**
     * Used for receivers, settings and activity starts; every startActivity call in this class
     * adds FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started from a
     * context that is not an Activity.
     */
    Context context;

    public PanelController controller;
    private CustomLinerLayout rotateLayout;




    /**
     * Field initializers run before this body, so stopReceiver and airplaneFilter already exist
     * here; the same receiver is registered once for the "STOP" action and once for airplane-mode
     * changes.
     */
    public PagerControlPanel(Context context, View view, View clearView, Slidepager slidePager) {
        context.registerReceiver(stopReceiver, new IntentFilter("STOP"));
        context.registerReceiver(stopReceiver, airplaneFilter);

        // Stays false until init() is called.
        initialized = false;
        this.rootView = view;
        this.slidePager = slidePager;
        this.context = context;
        // logger is final, so it must be assigned in the constructor.
        logger = new CacheDirLogger(context);
        this.clearRoot = clearView;
        // 1000 * 60 * 15 = 900,000 ms, so lastCheck starts fifteen minutes before the panel was
        // built; at a clock of 1,000,000 ms it would hold 100,000.
        lastCheck = System.currentTimeMillis() - (1000 * 60 * 15);

        // initViews() ends in refresh(), so all views, listeners, receivers and the music load
        // start before prefs and prefsEditor are assigned below. Nothing reached from initViews()
        // can use prefs yet.
        initViews();

        // Reads the private "MyPref" file; its editor is created once and kept in prefsEditor.
        prefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

    }
    /**
     * Replaced by a new MusicServiceConnection on each refresh().
     */
    ServiceConnection serviceConnection;
    private LinearLayout clearLayout;
    private TimeoutScreen timeoutScreen;
    /**
     * The next, previous and play/pause cases in onClick use it only after checking that tracks is
     * non-empty.
     */
    MusicService musicService;
    /**
     * Formats with at least one integer digit and exactly one decimal: 7 becomes "7.0" and 123.46
     * becomes "123.5".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("##0.0");
    private long lastCheck;
    private final CacheDirLogger logger;


    private View clearRoot;
    /**
     * Popup added to slidePager by a tap on the music area; release() removes it.
     */
    private View popupMusicView;
    private PlayerView musicPopup;

    private BroadcastReceiver cameraReceiver;
    private BroadcastReceiver musicReceiver;


    /**
     * The music buttons act only when this list is non-empty; updateMusicUi() indexes it with
     * musicService.getCurrentIndex().
     */
    ArrayList<Track> tracks = new ArrayList<>();
    private boolean musicLoading = false;
    private View extraView;

    /**
     * refresh() asks it for the favorite apps on each run.
     */
    FavoriteStore favoriteStore = new FavoriteStore();
    RecyclerView favoriteList;

    /**
     * Registers the camera/audio, music-update and favorite-update receivers. refresh() calls
     * this, so every refresh() registers new receiver instances and overwrites the fields
     * holding the old ones.
     */
    private void registerReceivers() {

        // One filter carries both camera actions, so a single CameraAudioReceiver handles both.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("CONSTANTS_CAMERA_BROADCAST");
        intentFilter.addAction("CONSTANTS_CAMERA_AUDIO");
        cameraReceiver = new CameraAudioReceiver(this);

        context.registerReceiver(cameraReceiver, intentFilter);


        musicReceiver = new MusicUpdateReceiver(this);
        favoriteReceiver = new FavoriteUpdateReceiver(this);

        // Music and favorite updates each get their own receiver, and release() unregisters them
        // separately.
        context.registerReceiver(musicReceiver, new IntentFilter("ACTION_UPDATE_MUSIC"));
        context.registerReceiver(favoriteReceiver, new IntentFilter("ACTION_UPDATE_FAVORITE"));
    }

    /**
     * Each call may start a new MusicLoadTask, so every refresh() can start another load.
     */
    private void loadMusicFiles() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // On API 23 and up the load starts only when the stored "CONSTANTS_READ_STORAGE" value
            // is 2222; otherwise no load starts here.
            if (SharedPrefs.getInt("CONSTANTS_READ_STORAGE", context) == 2222) {
                MusicLoadTask musicTask = new MusicLoadTask(context, new LoadListenerApi23(this));
                // THREAD_POOL_EXECUTOR lets the load run alongside other AsyncTasks instead of
                // queuing behind them on the default serial executor.
                musicTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
            }

        } else {
            // Below API 23 the load starts with no stored-code check.
            MusicLoadTask musicTask = new MusicLoadTask(context, new LoadListenerApi23(this));
            musicTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        }
    }
    
    
    
    /**
     * Finds every view under rootView and clearRoot, wires click handlers, then fills in current
     * state through refresh(). The view lookups must come first, because refresh() writes to
     * these fields.
     */
    private void initViews() {
        // Kept for inflating the timeout and music overlays in onClick.
        inflater = LayoutInflater.from(context);
        // The clear layout and button come from clearRoot, while every other view below comes from
        // rootView.
        clearLayout = clearRoot.findViewById(R.id.layout_clear);
        clearButton = clearRoot.findViewById(R.id.iv_clear_activity_clear);
        testLayout = rootView.findViewById(R.id.lnl_pager_control_panel_test);
        favoriteList = rootView.findViewById(R.id.rcv_favorite_app);
        volumeSeek = rootView.findViewById(R.id.seek_pager_control_volume);
        volumeLayout = rootView.findViewById(R.id.lnl_pager_control_panel_volumecontrol);
        rotateLayout = rootView.findViewById(R.id.ln_rotate);
        rootLayout = rootView.findViewById(R.id.rll_root_view);
        prevButton = rootView.findViewById(R.id.iv_pager_music_prev);
        playPauseButton = rootView.findViewById(R.id.iv_pager_music_play_pause);
        albumArt = rootView.findViewById(R.id.img_pager_control_image);
        musicLayout = rootView.findViewById(R.id.lnl_pager_control);
        backgroundImage = rootView.findViewById(R.id.img_pager_control_panel_background);
        // Hidden until setBackgroundVisible(true) is called.
        backgroundImage.setVisibility(View.GONE);
        nextButton = rootView.findViewById(R.id.iv_pager_music_next);
        titleView = rootView.findViewById(R.id.tv_pager_control_title);
        // A TextView marquee only scrolls while the view is selected or focused, so this keeps a
        // long title moving when the layout asks for marquee ellipsizing.
        titleView.setSelected(true);
        timeoutText = rootView.findViewById(R.id.tv_pager_control_timeout);
        airplaneButton = rootView.findViewById(R.id.iv_pager_control_home);
        wifiButton = rootView.findViewById(R.id.iv_pager_control_wifi);
        bluetoothButton = rootView.findViewById(R.id.iv_pager_control_bluetooth);
        soundButton = rootView.findViewById(R.id.iv_pager_control_sound);
        rotateButton = rootView.findViewById(R.id.iv_pager_control_rotate);
        brightnessSeek = rootView.findViewById(R.id.seek_pager_control_brightness);
        flashButton = rootView.findViewById(R.id.iv_pager_control_flash);
        timerButton = rootView.findViewById(R.id.iv_pager_control_timer);
        calcButton = rootView.findViewById(R.id.iv_pager_control_caculator);
        cameraButton = rootView.findViewById(R.id.iv_pager_control_camera);
        settingButton = rootView.findViewById(R.id.iv_pager_control_setting);
        controlLayout = rootView.findViewById(R.id.lnControl);
        // A long press on the control row goes to LongClickToast, apart from the click switch.
        controlLayout.setOnLongClickListener(new LongClickToast(this));
        // A failure here is printed and skipped so the remaining listeners below still get wired.
        try {
            setupBrightnessListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }

        settingButton.setOnClickListener(this);
        airplaneButton.setOnClickListener(this);
        wifiButton.setOnClickListener(this);
        bluetoothButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        rotateButton.setOnClickListener(this);
        flashButton.setOnClickListener(this);
        timerButton.setOnClickListener(this);
        calcButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        timeoutText.setOnClickListener(this);
        musicLayout.setOnClickListener(this);
        // Wi-Fi has a long-press handler in addition to its tap toggle.
        wifiButton.setOnLongClickListener(new WifiLongClickListener(this));

        refresh();

    }

    private void setupVolume() {
        try {
            // AudioManager errors are printed and leave the volume bar as it was.
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Progress uses the music stream's own steps with no scaling: with a maximum of 15 and
            // a current volume of 7, the bar shows 7 of 15.
            volumeSeek.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            volumeSeek.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            volumeSeek.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));
            // The volume and brightness bars both report touch-state changes through a
            // ToggleForwarder.
            volumeSeek.setTouchStateListener(new ToggleForwarder(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupBrightness() {
        // Switches the system to manual brightness mode on every refresh(), even when automatic
        // brightness was on; this write sits outside the try below.
        Settings.System.putInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        try {
            // If the setting is missing, brightness keeps its earlier value, which is 0 before the
            // first successful read.
            brightness = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // 0 to 255 is the range of SCREEN_BRIGHTNESS, so a setting of 128 puts the thumb near the
        // middle.
        brightnessSeek.setMax(255);
        brightnessSeek.setProgress((int) brightness);
        brightnessSeek.setTouchStateListener(new ToggleForwarder(this));
    }


    private View timeoutView;
    private boolean initialized;
    private LinearLayout controlLayout;
    private LinearLayout testLayout;


    final void updateAirplane() {
        // Stores the result in airplaneOn; 1 means on, and a missing setting reads as 0 and shows
        // the normal icon.
        airplaneOn = Settings.System.getInt(context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
        if (airplaneOn) {
            airplaneButton.setImageResource(R.drawable.ic_plane_checked);
        } else {
            airplaneButton.setImageResource(R.drawable.ic_plane_normal);
        }
    }

    /**
     * A music app counts as chosen only when both the saved package and the saved app name are
     * non-empty. Only then does the music area show that app's icon and name, and a click on it
     * launches that app.
     */
    void checkMusicPlayer() {
        // Both keys are read fresh on each call, so a change saved elsewhere shows on the next
        // refresh().
        String pkg = SharedPrefs.getString("PAKAGE_APP_MUSIC", context);
        String appName = SharedPrefs.getString("PAKAGE_NAME_APP", context);
        Log.e("PagerControlerPanel", "checkMusicPlayer: " + appName + " pakageName: " + pkg);

        // These equals() calls assume getString returns a non-null string when nothing is saved.
        if (!pkg.equals("") && !appName.equals("")) {
            // getAppIcon falls back to the app's own icon when the package can't be found.
            albumArt.setImageDrawable(getAppIcon(context, pkg));
            titleView.setText(appName);

            musicAppChosen = true;
        } else {
            musicAppChosen = false;
        }


    }

    /**
     * Public, but initViews() already calls it once inside a try.
     */
    public void setupBrightnessListeners() {
        brightnessSeek.setOnClickListener(new ClickFlagSetter(this));
        brightnessSeek.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
    }

    private void updateWifi() {
        // wifiEnabled is the flag toggleWifi() flips, so it is reset here and set only when the
        // manager reports Wi-Fi on.
        wifiEnabled = false;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            wifiButton.setImageResource(R.drawable.ic_wifi_normal);
        } else {
            wifiButton.setImageResource(R.drawable.wifi2);
            wifiEnabled = true;
        }
    }


    private void updateBluetooth() {
        // Sets bluetoothEnabled, which toggleBluetooth() reads instead of asking the adapter
        // again.
        if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            bluetoothButton.setImageResource(R.drawable.ic_bluetooth_checked);
            bluetoothEnabled = true;
        } else {
            bluetoothButton.setImageResource(R.drawable.ic_bluetooth_normal);
            bluetoothEnabled = false;
        }
    }

    private boolean wifiEnabled;
    private boolean bluetoothEnabled;

    private void updateSound() {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Only the three standard ringer modes change the icon; any other value leaves it
        // unchanged.
        switch (manager.getRingerMode()) {
            case AudioManager.RINGER_MODE_NORMAL:
                soundButton.setImageResource(R.drawable.ic_volume);
                break;
            case AudioManager.RINGER_MODE_SILENT:
                soundButton.setImageResource(R.drawable.ic_mute_checked);
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                soundButton.setImageResource(R.drawable.ic_vb);
                break;
        }


    }

    /*Action Button*/

    private void toggleWifi() {
        // The direction comes from the cached wifiEnabled flag, not a fresh read; flag and icon
        // change at once, and the next updateWifi() shows the real state.
        WifiManager wifiManager = (WifiManager) (context.getSystemService(Context.WIFI_SERVICE));
        if (wifiEnabled) {
            wifiManager.setWifiEnabled(false);
            wifiEnabled = false;
            wifiButton.setImageResource(R.drawable.ic_wifi_normal);
        } else {
            wifiEnabled = true;
            wifiManager.setWifiEnabled(true);
            wifiButton.setImageResource(R.drawable.wifi2);

        }
    }

    /**
     * Flips ACCELEROMETER_ROTATION: 1 (auto-rotate) becomes 0 with the checked lock icon and white
     * background, and 0 becomes 1 with the normal icon and plain background.
     */
    public void toggleRotation() {
        try {
            // getInt without a default throws when the setting is missing; the catch then leaves
            // both the setting and the icon unchanged.
            if (Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1) {
                Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                rotateButton.setImageResource(R.drawable.ic_lock_rotate_checked);
                rotateLayout.setBackgroundResource(R.drawable.bg_control_center_white);
            } else {
                Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
                rotateButton.setImageResource(R.drawable.ic_lock_rotate_normal);
                rotateLayout.setBackgroundResource(R.drawable.bg_control_center);

            }

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The torch keeps the Camera opened by toggleFlash(); it is turned off and released first,
     * because with this Camera API a device held by one client can't be opened by another.
     */
    final void openCamera() {
        if (flashOn) {
            flashButton.setImageLevel(0);
            cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(cameraParams);
            camera.stopPreview();
            if (camera != null) {
                camera.release();
            }
            // camera and cameraParams keep the released objects; with flashOn false, the next
            // toggleFlash() opens a fresh camera.
            flashOn = false;
        }
        cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // No stored-code check here; on API 23 and up onClick checks the "CONSTANTS_CAMERA" value
        // before calling this.
        context.startActivity(cameraIntent);

    }

    /**
     * Cycles the ringer: normal goes to vibrate, vibrate to silent, silent back to normal, with
     * the matching icon each time.
     */
    final void toggleSound() {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        switch (manager.getRingerMode()) {
            case AudioManager.RINGER_MODE_NORMAL:
                manager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                this.soundButton.setImageResource(R.drawable.ic_vb);
                break;
            case AudioManager.RINGER_MODE_SILENT:
                this.soundButton.setImageResource(R.drawable.ic_volume);
                manager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                manager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                this.soundButton.setImageResource(R.drawable.ic_mute_checked);
                break;

        }

    }

    /**
     * Any lookup failure, such as a package that is no longer installed, yields the app's own
     * R.mipmap.icon instead.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        Drawable icon = null;
        try {
            icon = context.getPackageManager().getApplicationIcon(packageName);
        } catch (Exception e) {
            icon = context.getResources().getDrawable(R.mipmap.icon);
        }
        return icon;
    }

    /**
     * Returns the album-art content URI only when it opens and decodes to a bitmap, and null
     * otherwise; the decoded bitmap only serves as that check and is dropped.
     */
    public static Uri getAlbumArtUri(Context context, Long albumId) {
        Bitmap bitmap = null;
        Uri uri = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            uri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
            ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            if (descriptor != null) {
                bitmap = BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, options);
                descriptor.close();
            }
        } catch (Exception e) {
            bitmap = null;
        } catch (Error e) {
            bitmap = null;
        }
         if (bitmap!=null) {
            return uri;
        }
         return null;

    }

    /**
     * Re-reads every toggle and bar, restarts the music load, and builds new receivers and a new
     * service connection on each call.
     */
    public void refresh() {
        updateWifi();
        updateRotation();
        updateBluetooth();
        updateSound();
        setupBrightness();
        setupVolume();
        updateAirplane();
        checkMusicPlayer();
        loadMusicFiles();
        createServiceConnection();
        registerReceivers();
        new ArrayList<>();
        // The raw List goes to FavoriteAppAdapter as is; an empty or null list leaves any earlier
        // adapter in place.
        List apps = favoriteStore.getFavorites(context);
        if (apps != null && apps.size() > 0) {
            FavoriteAppAdapter adapter = new FavoriteAppAdapter(context, apps);
            favoriteList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }


    }

    public void setPanelListener(PanelListener listener) {
        panelListener = listener;
    }

    public void setBackgroundVisible(boolean backgroundVisible) {
        // GONE rather than INVISIBLE, so a hidden background takes no layout space.
        backgroundImage.setVisibility(backgroundVisible ? View.VISIBLE : View.GONE);
    }


    private BroadcastReceiver favoriteReceiver;

    public void createServiceConnection() {
        // Called from refresh(), so each refresh replaces the previous connection object.
        serviceConnection = new MusicServiceConnection(this);
    }

    public void release() {

        // Each overlay is removed from slidePager and cleared, so a second release() finds nothing
        // to remove.
        if (timeoutView != null) {
            slidePager.removeView(timeoutView);
            timeoutView = null;
        }
        if (popupMusicView != null) {
            slidePager.removeView(popupMusicView);
            popupMusicView = null;
        }
        if (extraView != null) {
            slidePager.removeView(extraView);
            extraView = null;
        }

        // All unregister calls share one try, so the first one that throws ends the sequence and
        // is only printed.
        try {
            // The music and camera receivers are unregistered together, then the favorite
            // receiver, then the stop receiver, which a "STOP" broadcast may have unregistered.
            if (musicReceiver != null) {
                context.unregisterReceiver(musicReceiver);
                context.unregisterReceiver(cameraReceiver);
                musicReceiver = null;
                cameraReceiver = null;
            }
            if (favoriteReceiver != null) {
                context.unregisterReceiver(favoriteReceiver);
                favoriteReceiver = null;
            }
            context.unregisterReceiver(stopReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void updateRotation()

    {
        try {
            // Only shows state: 1 (auto-rotate) gets the normal icon; otherwise the checked icon
            // and white background, as toggleRotation() sets when turning rotation off.
            if (Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1) {
                rotateButton.setImageResource(R.drawable.ic_lock_rotate_normal);

            } else {
                rotateButton.setImageResource(R.drawable.ic_lock_rotate_checked);
                rotateLayout.setBackgroundResource(R.drawable.bg_control_center_white);

            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

    }

    private boolean flashOn;

    /**
     * Turning on sets torch mode on a newly opened camera, starts its preview and keeps the camera
     * in the field; turning off clears torch mode, stops the preview and releases it. flashOn
     * records which state is current.
     */
    public void toggleFlash() {
        try {
            if (flashOn) {
                flashButton.setImageLevel(0);
                cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                flashButton.setBackgroundColor(Color.TRANSPARENT);
                flashButton.setImageResource(R.drawable.flat2);
                camera.setParameters(cameraParams);
                camera.stopPreview();
                if (camera != null) {
                    camera.release();
                }
                flashOn = false;
            } else {
                this.context.getPackageManager();
                // isCameraInUse() probes by opening and releasing the camera; if that fails, a
                // toast is shown and nothing is opened.
                if (isCameraInUse()) {
                    Toast.makeText(this.context, R.string.cmera_on_not_flash,
                            Toast.LENGTH_SHORT).show();
                } else {

                    flashButton.setImageLevel(1);
                    // Camera.open() without arguments opens the first back-facing camera and
                    // returns null when there is none; a null here throws on getParameters() and
                    // lands in the catch.
                    camera = Camera.open();

                    cameraParams = camera.getParameters();
                    cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    flashButton.setImageResource(R.drawable.flat1);
                    flashButton.setBackgroundResource(R.drawable.bg_control_center_white);
                    camera.setParameters(cameraParams);
                    camera.startPreview();
                    flashOn = true;

                }
            }
        } catch (Exception e) {
            // A camera opened for the torch is released again when turning the torch on fails.
            if (!flashOn && camera != null) {
                camera.release();
            }
            Toast.makeText(this.context, R.string.not_flast, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    public void toggleBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Direction comes from the cached bluetoothEnabled flag; enable() and disable() only start
        // the change, so the icon updates before the adapter finishes.
        if (bluetoothEnabled) {
            bluetoothEnabled = false;
            adapter.disable();
            bluetoothButton.setImageResource(R.drawable.ic_bluetooth_normal);
        } else {
            // This state shows blutooth2, while updateBluetooth() shows ic_bluetooth_checked for
            // an enabled adapter, so the icon can change on the next refresh.
            bluetoothButton.setImageResource(R.drawable.blutooth2);
            bluetoothEnabled = true;
            adapter.enable();
        }
    }

    /**
     * Picks the play/pause icon from musicService.getPlaybackState(): 0 shows pause, 1 shows play,
     * and any other value shows pause. musicService.getCurrentIndex() then picks the track for the
     * title and art.
     */
    public void updateMusicUi() {
        if (tracks.size() != 0) {

            if (musicService.getPlaybackState() == 0) {
                playPauseButton.setImageResource(R.drawable.ic_pause_normal);
            } else if (musicService.getPlaybackState() == 1) {
                playPauseButton.setImageResource(R.drawable.ic_play_normal);
            } else {
                playPauseButton.setImageResource(R.drawable.ic_pause_normal);
            }
        }
        // getCurrentIndex() must be a valid index into tracks, or get() throws
        // IndexOutOfBoundsException.
        Track track = tracks.get(musicService.getCurrentIndex());
        titleView.setText(track.getTitle());
        // The music-note placeholder shows while the art loads.
        Glide.with(context).load(getAlbumArtUri(context, track.getAlbumId())).
                placeholder(R.drawable.ic_music_note_black_24dp).into(albumArt);
    }

    private Camera camera;
    private Camera.Parameters cameraParams;

    /**
     * Reports true only when Camera.open() throws a RuntimeException; the finally releases a
     * successfully opened probe so it doesn't keep the camera. With no back-facing camera, open()
     * returns null and this reports false.
     */
    public boolean isCameraInUse() {
        Camera camera = null;
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            return true;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
        return false;
    }


    /**
     * Built in a field initializer, so it exists before the constructor registers it.
     */
    private BroadcastReceiver stopReceiver = new StopReceiver(this);
    /**
     * Public; the constructor registers stopReceiver with it for airplane-mode changes.
     */
    public IntentFilter airplaneFilter = new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED);
    private boolean airplaneOn;

    /**
     * Float copy of SCREEN_BRIGHTNESS, cast back to int for the bar in setupBrightness().
     */
    private float brightness;
    public boolean[] clickFlags = new boolean[1];
    private LinearLayout volumeLayout;
    private LinearLayout musicLayout;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    PanelListener panelListener;
    /**
     * Set by setTouchModeListener().
     */
    TouchModeListener touchHandler;
    /** Never set, so ControlPanelView binds no touch seek bar. */
    public ColorPickerSeekBar touchSeekBar;

    /** The constructor has already built the panel; this marks it ready. */
    public void init() {
        initialized = true;
    }

    /** Told when one of the panel's bars is touched or let go. */
    public void setTouchModeListener(TouchModeListener listener) {
        touchHandler = listener;
    }

    /** The radios and the ringer may have changed while the panel was closed. */
    public void onPanelOpened() {
        // Unlike refresh(), this registers nothing and leaves brightness, volume, music and
        // favorites as they were.
        updateWifi();
        updateBluetooth();
        updateSound();
        updateRotation();
        updateAirplane();
    }

    /** Nothing to undo: a chooser left open over the panel shows again when it reopens. */
    public void onPanelClosed() {
    }

    @Override
    public void onClick(View v) {
        // Every case returns; ids not listed fall to default and do nothing.
        switch (v.getId()) {
            case R.id.tv_pager_control_timeout: {
                // Inflated with slidePager as parent but not attached, so its layout parameters
                // fit slidePager, then added explicitly; each tap adds a new view and overwrites
                // timeoutView, so release() removes only the latest.
                timeoutView = inflater.inflate(R.layout.timeout_screen, slidePager, false);
                timeoutScreen = new TimeoutScreen(context, timeoutView, slidePager);
                slidePager.addView(timeoutView);
                timeoutScreen.setCallback(new ToggleRefreshCallback(this));
                return;
            }
            case R.id.iv_pager_control_caculator:
                // When no calculator intent is found, the tap does nothing and no launch broadcast
                // is sent.
                Intent calculatorIntent = WindowParams.getCalculatorLaunchIntent(this.context);
                if (calculatorIntent != null) {
                    calculatorIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(calculatorIntent);
                    // ACTION_APP_LAUNCHED follows activity starts; cases that only change state
                    // inside the panel, such as Wi-Fi or the music buttons, send none.
                    context.sendBroadcast(new Intent(ActionConstants.ACTION_APP_LAUNCHED));
                    return;
                }
                return;

            case R.id.iv_pager_control_camera:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 1111 is the stored "CONSTANTS_CAMERA" value that lets the camera open
                    // directly; any other value opens CheckPermissionViewActivity with "Camera".
                    if (SharedPrefs.getInt("CONSTANTS_CAMERA", context) == 1111) {
                        openCamera();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(context, CheckPermissionViewActivity.class);
                        intent.putExtra("Intent_For_View", "Camera");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                } else {
                    openCamera();
                }
                // Sent after either branch, so the broadcast also follows the permission screen.
                context.sendBroadcast(new Intent(ActionConstants.ACTION_APP_LAUNCHED));
                return;
            case R.id.iv_pager_control_timer:
                // Opens the system alarm list.
                Intent alarmIntent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
                alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(alarmIntent);
                this.context.sendBroadcast(new Intent(ActionConstants.ACTION_APP_LAUNCHED));
                return;

            case R.id.iv_pager_control_home:
                // This button opens the airplane-mode settings screen instead of switching the
                // mode here.
                Intent airplaneIntent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                airplaneIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(airplaneIntent);
                this.context.sendBroadcast(new Intent(ActionConstants.ACTION_APP_LAUNCHED));
                return;

            case R.id.iv_pager_control_wifi:
                // No stored-code check and no launch broadcast for Wi-Fi.
                toggleWifi();
                return;

            case R.id.iv_pager_control_bluetooth:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Inverted from the other checks: it toggles when the stored
                    // "CONSTANTS_BLUETO0TH" value is anything but 3333 and opens the permission
                    // screen only when it equals 3333.
                    if (SharedPrefs.getInt("CONSTANTS_BLUETO0TH", context) != 3333) {
                        toggleBluetooth();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(context, CheckPermissionViewActivity.class);
                        intent.putExtra("Intent_For_View", "BlueTooth");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        context.sendBroadcast(new Intent(ActionConstants.ACTION_APP_LAUNCHED));
                    }
                } else {
                    toggleBluetooth();
                }
                return;
            case R.id.iv_pager_control_setting:
                Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
                settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Here the broadcast goes out before startActivity, unlike the other launches.
                this.context.sendBroadcast(new Intent(ActionConstants.ACTION_APP_LAUNCHED));
                this.context.startActivity(settingsIntent);
                return;
            case R.id.iv_pager_control_flash:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Flash uses the same "CONSTANTS_CAMERA" value 1111 as the camera button.
                    if (SharedPrefs.getInt("CONSTANTS_CAMERA", context) == 1111) {
                        toggleFlash();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(context, CheckPermissionViewActivity.class);
                        intent.putExtra("Intent_For_View", "Camera");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        context.sendBroadcast(new Intent(ActionConstants.ACTION_APP_LAUNCHED));
                    }
                } else {
                    toggleFlash();
                }
                return;

            case R.id.iv_pager_control_rotate:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Rotation is gated on the "CONSTANTS_AUDIO" value 98765, the same check the
                    // sound button uses, and falls back to the "Audio" permission screen.
                    if (SharedPrefs.getInt("CONSTANTS_AUDIO", context) == 98765) {
                        toggleRotation();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(context, CheckPermissionViewActivity.class);
                        intent.putExtra("Intent_For_View", "Audio");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        context.sendBroadcast(new Intent(ActionConstants.ACTION_APP_LAUNCHED));
                    }
                } else {
                    toggleRotation();
                }
                return;

            case R.id.iv_pager_control_sound:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (SharedPrefs.getInt("CONSTANTS_AUDIO", context) == 98765) {
                        toggleSound();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(context, CheckPermissionViewActivity.class);
                        intent.putExtra("Intent_For_View", "Audio");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        context.sendBroadcast(new Intent(ActionConstants.ACTION_APP_LAUNCHED));
                    }
                } else {
                    toggleSound();
                }
                return;
            case R.id.iv_pager_music_next:
                // skipNext() runs first so updateMusicUi() reads the new index.
                if (tracks.size() != 0) {
                    musicService.skipNext();
                    updateMusicUi();
                }
                return;
            case R.id.iv_pager_music_play_pause:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (SharedPrefs.getInt("CONSTANTS_READ_STORAGE", context) == 2222) {
                        if (tracks.size() != 0) {
                            // With the same getPlaybackState() codes used in updateMusicUi: 0
                            // calls stopPlayback() and shows play, 1 calls resume() and shows
                            // pause, and anything else plays the first track and shows pause.
                            if (musicService.getPlaybackState() == 0) {
                                musicService.stopPlayback();
                                playPauseButton.setImageResource(R.drawable.ic_play_normal);
                            } else if (musicService.getPlaybackState() == 1) {
                                musicService.resume();
                                playPauseButton.setImageResource(R.drawable.ic_pause_normal);
                            } else {
                                musicService.playTrack(0);
                                playPauseButton.setImageResource(R.drawable.ic_pause_normal);
                            }
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(context, CheckPermissionViewActivity.class);
                        intent.putExtra("Intent_For_View", "READ_STORAGE");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        context.sendBroadcast(new Intent(ActionConstants.ACTION_APP_LAUNCHED));
                    }
                } else {
                    // Below API 23 the same play/pause logic runs with no stored-code check.
                    if (tracks.size() != 0) {
                        if (musicService.getPlaybackState() == 0) {
                            musicService.stopPlayback();
                            playPauseButton.setImageResource(R.drawable.ic_play_normal);
                        } else if (musicService.getPlaybackState() == 1) {
                            musicService.resume();
                            playPauseButton.setImageResource(R.drawable.ic_pause_normal);
                        } else {
                            musicService.playTrack(0);
                            playPauseButton.setImageResource(R.drawable.ic_pause_normal);
                        }
                    }
                }
                return;
            case R.id.iv_pager_music_prev:
                // Like next: guarded by a non-empty tracks list, then the UI follows the new
                // index.
                if (tracks.size() != 0) {
                    musicService.skipPrevious();
                    updateMusicUi();
                }
                return;
            case R.id.lnl_pager_control:
                if (musicAppChosen) {
                    // getLaunchIntentForPackage returns null for a package with no launcher entry;
                    // the tap then does nothing.
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(SharedPrefs.getString("PAKAGE_APP_MUSIC", context));
                    if (launchIntent == null) {
                        return;
                    }
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launchIntent);
                    context.sendBroadcast(new Intent(ActionConstants.ACTION_APP_LAUNCHED));
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!(SharedPrefs.getInt("CONSTANTS_READ_STORAGE", context) == 2222)) {
                            Intent intent = new Intent();
                            intent.setClass(context, CheckPermissionViewActivity.class);
                            intent.putExtra("Intent_For_View", "READ_STORAGE");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            context.sendBroadcast(new Intent(ActionConstants.ACTION_APP_LAUNCHED));
                        } else {
                            // Each tap inflates a new popup and overwrites popupMusicView, so
                            // release() removes only the latest.
                            popupMusicView = inflater.inflate(R.layout.popup_music, slidePager, false);
                            musicPopup = new PlayerView(popupMusicView, context);
                            slidePager.addView(popupMusicView);
                            musicPopup.setup();
                            musicPopup.setListener(new ToggleRefresher(this));
                        }
                    } else {
                        popupMusicView = inflater.inflate(R.layout.popup_music, slidePager, false);
                        musicPopup = new PlayerView(popupMusicView, context);
                        slidePager.addView(popupMusicView);
                        musicPopup.setup();
                        // Below API 23 the popup gets a ToggleRefreshTrigger, while the API 23
                        // branch uses a ToggleRefresher.
                        musicPopup.setListener(new ToggleRefreshTrigger(this));
                    }
                }
                return;
            default:
                return;
        }
    }
    

}
