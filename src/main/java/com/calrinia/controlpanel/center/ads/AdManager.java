/*
 * Coordinates banner, native banner and interstitial ads for the app's activities. Each
 * interstitial placement's progress is tracked by name in six StringBuilder sets (shown, loaded,
 * pending, active, requested, closed), and membership is a substring search. initWithCallback
 * stores the LoadListener, builds the progress HUD, registers InterstitialCallback, loads ads and
 * fetches remote config, whose listener feeds parseAdConfig to start interstitial loads, set
 * banner ids and deliver update settings. showInterstitial reads the sets to show an ad, wait
 * behind a timeout or report straight to the callback that nothing was shown. All state is static
 * and shared with the package's listener classes; callback and progressHud are assigned only in
 * initWithCallback, so it must run before interstitial requests can reach the app.
 */
package com.calrinia.controlpanel.center.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.config.remote.RemoteConfig;
import com.calrinia.controlpanel.center.permission.AdsLoader;
import com.calrinia.controlpanel.center.permission.InterstitialAds;
import com.calrinia.controlpanel.center.j.ControlcenterReceiver;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.Config;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {
    /**
     * Decode task for the "xtoken" config value; ConfigLoadListener cancels and replaces it on
     * every completed fetch.
     */
    static ConfigDecodeTask xtokenTask;
    /**
     * At most one DismissLoadingTask is kept: restartConfigTask cancels the previous one before
     * starting another, and destroy cancels it without replacing it.
     */
    private static DismissLoadingTask configTask;
    /**
     * Weak references, so remembering the last container does not keep its activity's views alive;
     * destroy walks bannerContainer's children.
     */
    private static WeakReference<ViewGroup> bannerContainer, nativeBannerContainer;
    /**
     * Only one timeout is pending at a time; scheduleTimeout removes the previous runnable before
     * posting a new one.
     */
    private static Runnable timeoutRunnable;
    private static Handler handler;

    /**
     * Placement sets hold names concatenated without separators, so a lookup for "ab" succeeds
     * once "abc" has been added.
     */
    private static StringBuilder shownAds = new StringBuilder();
    private static StringBuilder loadedAds = new StringBuilder();
    private static StringBuilder pendingAds = new StringBuilder();
    /**
     * Filled by parseAdConfig; while empty, loadBanner falls back to the AesDecryptor result.
     */
    private static String defaultBannerId = "";
    private static StringBuilder activeAds = new StringBuilder();
    private static StringBuilder requestedAds = new StringBuilder();
    private static StringBuilder closedAds = new StringBuilder();
    private static String admobBannerId = "";
    private static String defaultNativeBannerId = "";
    private static String admobNativeBannerId = "";
    public static String RUN_APP_KEY = "run_app";
    public static String SEARCH_FRAGMENT_KEY = "FRAGMENT_SEARCH";
    public static String PLAYRADIO_FRAGMENT_KEY = "FRAGMENT_PLAYRADIO";
    /**
     * The three keys are decrypted with Config.kk() in start and initWithCallback and passed to
     * AdsLoader.loadAds.
     */
    private static String primaryAdKey = "";

    private static String secondaryAdKey = "";
    private static String tertiaryAdKey = "";

    /**
     * Passed as the first argument to every AdsLoader.loadAds call here.
     */
    private static int placementId = 152;
    private static String extraKey = "";
    /**
     * Last activity given to start, showInterstitial or initWithCallback; the listeners use it to
     * show ads and to call the LoadListener.
     */
    static Activity currentActivity;
    /**
     * Set by initWithCallback; when false, banners are hidden and interstitial requests go
     * straight to callback.showAd with false.
     */
    static boolean adsEnabled = true;

    /**
     * Rebuilt from scratch by parseAppList.
     */
    static ArrayList<AppInfo> moreApps = new ArrayList<>();
    static Base64DecodeTask adsTask;
    // 1 selects the Facebook Audience Network banners, 2 is set for the "admob" config entry
    static int adNetwork = 1;
    /**
     * Set by ConfigLoadListener.onReady and cleared when the Config.pra() placement loads or is
     * shown, or by clearAdState; while true, onReady will not preload again.
     */
    static boolean interstitialLoading = false;
    static LoadListener callback;
    /**
     * Spinner shown by showLoadedInterstitial while an interstitial is awaited.
     */
    static KProgressHUD progressHud;

    static {
        // Handler() binds to the Looper of the thread that loads this class, so AdManager must
        // first be touched on a thread that has one, normally the main thread.
        handler = new Handler();
    }

    /**
     * Deletes the first occurrence of the name; the add helpers never append a name already found,
     * so at most one copy exists. The other remove helpers follow the same pattern for their own
     * set.
     */
    private static void removeShownAd(String ad) {
        try {
            int index = shownAds.indexOf(ad);
            if (index < 0) return;
            shownAds.delete(index, index + ad.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void removeRequestedAd(String ad) {
        try {
            int index = requestedAds.indexOf(ad);
            if (index < 0) return;
            requestedAds.delete(index, index + ad.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void removeClosedAd(String ad) {
        try {
            int index = closedAds.indexOf(ad);
            if (index < 0) return;
            closedAds.delete(index, index + ad.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the placement from all six sets, so the next request for it starts as if it had never
     * been seen.
     */
    static void removeAd(String ad) {
        removeShownAd(ad);
        removeLoadedAd(ad);
        removePendingAd(ad);
        removeActiveAd(ad);
        removeRequestedAd(ad);
        removeClosedAd(ad);
    }

    private static void removeActiveAd(String ad) {
        try {
            int index = activeAds.indexOf(ad);
            if (index < 0) return;
            activeAds.delete(index, index + ad.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void removeLoadedAd(String ad) {
        try {
            int index = loadedAds.indexOf(ad);
            if (index < 0) return;
            loadedAds.delete(index, index + ad.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void removePendingAd(String ad) {
        try {
            int index = pendingAds.indexOf(ad);
            if (index < 0) return;
            pendingAds.delete(index, index + ad.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static boolean isActiveAd(String ad) {
        if (activeAds.indexOf(ad) == -1) {
            return false;
        }
        return true;
    }


    public AdManager() {
    }

    /**
     * Destroys the Facebook and Google AdView children of the last banner container, cancels the
     * dismiss task and resets tracking; clearAdState leaves activeAds and closedAds as they are.
     */
    public static void destroy() {
        if (bannerContainer != null && bannerContainer.get() != null) {
            ViewGroup vg = bannerContainer.get();
            for (int i = 0; i < vg.getChildCount(); i++) {
                if (vg.getChildAt(i) instanceof AdView) {
                    AdView adView = (AdView) vg.getChildAt(i);
                    if (adView != null)
                        adView.destroy();

                } else if (vg.getChildAt(i) instanceof com.google.android.gms.ads.AdView) {
                    com.google.android.gms.ads.AdView adView = (com.google.android.gms.ads.AdView) vg.getChildAt(i);
                    if (adView != null)
                        adView.destroy();
                }
            }

        }
        if (configTask != null) {
            if (!configTask.isCancelled()) {
                configTask.cancel(true);
            }
            configTask = null;
        }

        clearAdState();
    }

    /**
     * Loads ads only when online, with a no-op result callback; alarms are scheduled regardless of
     * connectivity and any exception from that is only printed. callback is not set here.
     */
    public static void start(Activity activity) {
        currentActivity = activity;
        if (isNetworkAvailable(currentActivity)) {
            String primary = AesDecryptor.decrypt(primaryAdKey, Config.kk()),
                    secondary = AesDecryptor.decrypt(secondaryAdKey, Config.kk()),
                    tertiary = AesDecryptor.decrypt(tertiaryAdKey, Config.kk());

            AdsLoader.loadAds(placementId, currentActivity, primary, secondary, tertiary, new EmptyAdCallback());
        }
        try {
            ControlcenterReceiver.scheduleAlarms(currentActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the container and returns when ads are disabled, the device is offline or there is no
     * container. Only adNetwork 1 loads a banner; other values leave the container untouched.
     */
    public static void showBannerAd(Activity activity, ViewGroup adContainer) {
        if (!adsEnabled || !isNetworkAvailable(activity) || adContainer == null) {
            if (adContainer != null)
                adContainer.setVisibility(View.GONE);
            return;
        }
        switch (adNetwork) {
            case 1:
                loadBanner(activity, adContainer);

                break;
        }
    }

    /**
     * The placement is recorded as requested first, so listener callbacks arriving later know the
     * app is waiting for it.
     */
    public static void showInterstitial(final Activity activity, final String placementName) {
        currentActivity = activity;
        addRequestedAd(placementName);

        // openInterstitial is reached only when the placement is already in shownAds, ads are
        // enabled and the device is online; every other case falls into the branches below.
        if (!isShownAd(placementName) || !adsEnabled || !isNetworkAvailable(activity)) {

            // A loaded placement is reset and reported to the callback as not shown; with a null
            // callback nothing is reported.
            if (isLoadedAd(placementName)) {
                removeAd(placementName);
                if (callback != null) {
                    restartConfigTask();
                    callback.showAd(activity, placementName, false);
                }
            } else if (isPendingAd(placementName)
                    && isNetworkAvailable(activity)) {
                // Example: "x" was preloaded (pending) but not shown and the device is online, so
                // an 8 s timeout is armed and the spinner shown while InterstitialCallback waits
                // for the load.
                scheduleTimeout(activity, placementName);
                if (isNetworkAvailable(activity)) {
                    showLoadedInterstitial(activity);
                }
            } else {
                // Neither loaded nor pending, or offline: the placement is reset and the callback
                // told at once that nothing was shown.
                if (callback != null) {
                    removeAd(placementName);
                    restartConfigTask();
                    callback.showAd(activity, placementName, false);
                }
            }
            return;
        }
        openInterstitial(activity, placementName);

    }


    /**
     * In Config.DEBUG the remote id is replaced: any type other than Config.ff() gets
     * Config.aainterstitial(), Config.ff() gets Config.ffid(), and both counts are forced to 1.
     */
    private static void loadInterstitial(Activity activity, String type, String placementName, String
            adId, int first, int next) {
        if (Config.DEBUG) {
            if (type.equals(Config.aa()) || !type.equals(Config.ff())) {
                adId = Config.aainterstitial();
            } else {
                adId = Config.ffid();
            }
            first = 1;
            next = 1;
        }
        InterstitialAds.loadAd(activity, placementName, type, adId, first, next, 0, 0, 0, 0);
    }

    /**
     * Returns false when the service is missing, there is no active network or it is not
     * connected.
     */
    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        if (connectivityManager != null) activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Only shows the spinner; it does nothing before initWithCallback has built progressHud, when
     * the activity is finishing, or when the spinner is already up.
     */
    private static void showLoadedInterstitial(Activity activity) {
        try {
            if (adsEnabled && activity != null && !activity.isFinishing()) {
                if (progressHud != null) {
                    if (!progressHud.isShowing()) {
                        progressHud.show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The later setCancellable(false) overrides the earlier true, so the user cannot dismiss the
     * spinner.
     */
    public static void initWithCallback(final Activity activity, boolean adsEnabled, LoadListener loadListener) {
        callback = loadListener;
        currentActivity = activity;
        AdManager.adsEnabled = adsEnabled;
        if (progressHud != null)
            progressHud = null;
        progressHud = KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setLabel("Please wait")
                .setAnimationSpeed(2)
                .setDimAmount(0.5f).setCancellable(false);
        // InterstitialAds events now reach AdManager's sets and this LoadListener through
        // InterstitialCallback.
        InterstitialAds.setCallback(new InterstitialCallback(loadListener));
        if (isNetworkAvailable(currentActivity)) {
            try {
                // The spinner goes up before ads load and config is fetched, only when online.
                showLoadedInterstitial(currentActivity);
                String primary = AesDecryptor.decrypt(primaryAdKey, Config.kk()),
                        secondary = AesDecryptor.decrypt(secondaryAdKey, Config.kk()),
                        tertiary = AesDecryptor.decrypt(tertiaryAdKey, Config.kk());
                AdsLoader.loadAds(placementId, currentActivity, primary, secondary, tertiary, null);

                try {
                    // If the fetch cannot even start, restartConfigTask is run so the dismiss task
                    // still runs.
                    fetchConfig();

                } catch (Exception e) {
                    e.printStackTrace();
                    restartConfigTask();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        try {
            ControlcenterReceiver.scheduleAlarms(currentActivity);
            // With ads disabled the receiver is also told to opt out after scheduling.
            if (!adsEnabled) {
                ControlcenterReceiver.setOptIn(currentActivity, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same gate as showBannerAd: disabled, offline or null container hides it, and only adNetwork
     * 1 loads.
     */
    public static void showNativeBannerAd(Activity activity, final ViewGroup nativeAdContainer) {
        if (!adsEnabled || !isNetworkAvailable(activity)|| nativeAdContainer == null) {
            if (nativeAdContainer != null)
                nativeAdContainer.setVisibility(View.GONE);
            return;
        }
        switch (adNetwork) {
            case 1:
                loadNativeBanner(activity, nativeAdContainer);

                break;
        }
    }

    /**
     * Preloads only when not already shown or pending, ads are enabled and online; marking it
     * pending before the call makes a repeated call a no-op.
     */
    public static void preloadInterstitial(Activity activity, String placementName) {
        try {
            if (!isShownAd(placementName) && !isPendingAd(placementName) && adsEnabled
                    && isNetworkAvailable(activity)) {
                addPendingAd(placementName);
                InterstitialAds.preload(placementName, activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The container is emptied now because NativeBannerListener adds the inflated view on load
     * without clearing it. In DEBUG the Config test id is used, otherwise the parsed id or the
     * decrypted fallback.
     */
    private static void loadNativeBanner(Activity activity, ViewGroup adContainer) {
        if (adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }

        nativeBannerContainer = new WeakReference<>(adContainer);

        String adUnitId = "";
        if (Config.DEBUG) {
            adUnitId = Config.ffid();
        } else {
            adUnitId = !defaultNativeBannerId.equals("") ? defaultNativeBannerId
                    : AesDecryptor.decrypt("", Config.kk());
        }

        NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, adUnitId);

        nativeBannerAd.setAdListener(new NativeBannerListener(adContainer, nativeBannerAd, activity));

        nativeBannerAd.loadAd();

    }

    /**
     * The AdView is added before loadAd so it already sits in the container; BannerAdListener
     * makes the container visible once it loads.
     */
    private static void loadBanner(Activity ctx, ViewGroup adContainer) {
        if (adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }

        bannerContainer = new WeakReference<>(adContainer);

        String adUnitId = "";
        if (Config.DEBUG) {
            adUnitId = Config.ffid();
        } else {
            adUnitId = !defaultBannerId.equals("") ? defaultBannerId
                    : AesDecryptor.decrypt("", Config.kk());
        }

        AdView adView = new AdView(ctx, adUnitId, AdSize.BANNER_HEIGHT_50);

        if (adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }
        adContainer.addView(adView);

        adView.setAdListener(new BannerAdListener(adContainer));

        adView.loadAd();
    }


    /**
     * First branch shows the ad and marks it active, so a second call while it is active goes to
     * the fallback. With a callback and an activity, an active placement, finishing activity or
     * disabled ads is reset and reported as not shown.
     */
    static void openInterstitial(Activity activity, String placementName) {

        if (!isActiveAd(placementName) && activity != null && !activity.isFinishing()
                && adsEnabled) {
            InterstitialAds.show(placementName, activity);
            addActiveAd(placementName);
        } else if (callback != null && activity != null) {
            removeAd(placementName);
            restartConfigTask();
            callback.showAd(activity, placementName, false);
        } else {
            try {
                InterstitialAds.show(placementName, activity);
                removeAd(placementName);
                addActiveAd(placementName);
            } catch (Exception e) {
                e.printStackTrace();
                removeAd(placementName);
            }


        }
    }

    /**
     * Example: for Config.pra() the AdShowTask runs after 10000 ms, for any other placement after
     * 8000 ms, on the handler's thread.
     */
    static void scheduleTimeout(Activity activity, String placementName) {
        try {
            if (handler != null && timeoutRunnable != null) {
                handler.removeCallbacks(timeoutRunnable);
                timeoutRunnable = null;
            }
            int timeout = 8 * 1000;
            if (placementName.equals(Config.pra())) {
                timeout = 10 * 1000;
            }

            timeoutRunnable = new AdShowTask(activity, placementName);
            if (handler != null)
                handler.postDelayed(timeoutRunnable, timeout);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The listener is attached before fetch() so a completion reported during the call is not
     * missed.
     */
    private static void fetchConfig() {
        RemoteConfig configHolder = RemoteConfig.getInstance();

        configHolder.setListener(

                new ConfigLoadListener(configHolder)

        );

        configHolder.fetch();

    }

    /**
     * THREAD_POOL_EXECUTOR lets the new task run in parallel rather than queueing behind other
     * AsyncTasks on the default serial executor.
     */
    static void restartConfigTask() {
        if (configTask != null) {
            if (!configTask.isCancelled()) {
                configTask.cancel(true);
            }
            configTask = null;
        }
        configTask = new DismissLoadingTask();
        configTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Resets the loading flag and four of the six sets; activeAds and closedAds keep their
     * contents.
     */
    private static void clearAdState() {
        try {
            interstitialLoading = false;
            if (shownAds != null)
                shownAds.setLength(0);
            if (loadedAds != null)
                loadedAds.setLength(0);
            if (pendingAds != null)
                pendingAds.setLength(0);
            if (requestedAds != null)
                requestedAds.setLength(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The old list is cleared before being replaced; a JSON error midway leaves the apps parsed up
     * to that entry. Every top-level value must be an object with all the listed fields, or
     * getString/getInt throws.
     */
    static void parseAppList(String response) {
        try {
            if (moreApps != null)
                moreApps.clear();
            moreApps = new ArrayList<>();
            JSONObject json = new JSONObject(response);
            Iterator<String> ite = json.keys();
            while (ite.hasNext()) {
                String key = ite.next();
                JSONObject subJson = json.getJSONObject(key);

                String name = subJson.getString("");
                String iconUrl = subJson.getString("name");
                String category = subJson.getString("icon");
                String description = subJson.getString("cover");
                int priority = subJson.getInt("priority");
                String packageName = subJson.getString("package_name");
                String link = subJson.getString("url");
                String version = subJson.getString("info");
                int count = subJson.getInt("status");

                AppInfo ai = new AppInfo();
                ai.setName(name);
                ai.setIconUrl(iconUrl);
                ai.setCategory(category);
                ai.setDescription(description);
                ai.setPriority(priority);
                ai.setPackageName(packageName);
                ai.setVersion(version);
                ai.setLink(link);
                ai.setCount(count);


                moreApps.add(ai);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Three separate try blocks, so a missing or malformed section stops only that section and the
     * others are still read.
     */
    static void parseAdConfig(String response) {
        JSONObject json;
        try {
            json = new JSONObject(response);
            JSONObject obj = json.getJSONObject("inters_ads");

            Iterator<String> ite = obj.keys();
            // Each entry of "inters_ads" starts one interstitial load using only the first ad in
            // its array; an empty array skips the entry. currentActivity is used as the context.
            while (ite.hasNext()) {
                String key = ite.next();
                JSONObject objSettings = obj.getJSONObject(key);
                int first = objSettings.getInt("first");
                int next = objSettings.getInt("next");

                JSONArray objAds = objSettings.getJSONArray("");
                int len = objAds.length();
                if (len > 0) {
                    JSONObject objAd = objAds.getJSONObject(0);
                    String type = objAd.getString("type");
                    String id = objAd.getString("");

                        Log.e("parseJsonxtoken: ", id);
                    loadInterstitial(currentActivity, type, key, id, first, next);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            json = new JSONObject(response);
            JSONObject objXtoken = json.getJSONObject("");

            Iterator<String> ite = objXtoken.keys();
            // i counts keys in iteration order, so only the first key can set adNetwork. Example:
            // if "admob" comes first, adNetwork becomes 2 and showBannerAd then loads nothing.
            int i = 0;
            while (ite.hasNext()) {
                String key = ite.next();
                if (key.equals("")) {
                    if (i == 0) {
                        adNetwork = 1;
                    }
                    JSONObject objSettings = objXtoken.getJSONObject(key);
                    String banner = objSettings.getString("banner");
                    String nativeBanner = objSettings.getString("native_banner");
                    // Only non-empty values overwrite, so an empty field keeps the previously
                    // stored id.
                    if (banner != null && !banner.equals("")) {
                        defaultBannerId = banner;
                    }
                    if (nativeBanner != null && !nativeBanner.equals("")) {
                        defaultNativeBannerId = nativeBanner;
                    }
                }
                if (key.equals("admob")) {
                    if (i == 0) {
                        adNetwork = 2;
                    }
                    JSONObject objSettings = objXtoken.getJSONObject(key);
                    String banner = objSettings.getString("banner");
                    String nativeBanner = objSettings.getString("native");
                    if (banner != null && !banner.equals("")) {
                        admobBannerId = banner;
                    }
                    if (nativeBanner != null && !nativeBanner.equals("")) {
                        admobNativeBannerId = nativeBanner;
                    }
                }
                i++;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The "update" object becomes an AdSettings passed to the callback; nothing is delivered
        // when callback is null or any field is missing.
        try {
            json = new JSONObject(response);
            JSONObject update = json.getJSONObject("update");

            String title = update.getString("title");

            String des = update.getString("des");
            int status = update.getInt("status");
            String url = update.getString("url");
            boolean force = update.getBoolean("force");
            int versionCode = update.getInt("version_code");
            AdSettings settings = new AdSettings();
            settings.setImageUrl(des);
            settings.setTitle(title);
            settings.setSummary(url);
            settings.setSortOrder(status);
            settings.setMaxCount(versionCode);
            settings.setEnabled(force);
            if (callback != null) {
                callback.onSettingsLoaded(settings);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Appends only if not found by substring search. Example: with "splash_main" stored, adding
     * "splash" appends nothing, yet isRequestedAd("splash") is already true. The other add helpers
     * work the same way.
     */
    static void addRequestedAd(String placementName) {
        try {
            if (requestedAds.indexOf(placementName) == -1) {
                requestedAds.append(placementName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void addShownAd(String ad) {
        try {
            if (shownAds.indexOf(ad) == -1) {
                shownAds.append(ad);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void addLoadedAd(String ad) {
        try {
            if (loadedAds.indexOf(ad) == -1) {
                loadedAds.append(ad);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void addActiveAd(String ad) {
        try {
            if (activeAds.indexOf(ad) == -1) {
                activeAds.append(ad);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other add helpers, this one has no try/catch, so an exception such as a null name
     * reaches preloadInterstitial's catch.
     */
    private static void addPendingAd(String placementName) {
        if (pendingAds.indexOf(placementName) == -1) {
            pendingAds.append(placementName);
        }
    }

    static boolean isShownAd(String ad) {
        return shownAds.indexOf(ad) != -1;
    }

    /**
     * Any exception during the search is printed and reported as not loaded.
     */
    private static boolean isLoadedAd(String ad) {
        boolean ok = false;
        try {

            int index = loadedAds.indexOf(ad);
            if (index != -1) {
                ok = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ok;
    }

    static boolean isPendingAd(String placetype) {

        return pendingAds.indexOf(placetype) != -1;
    }

    static boolean isClosedAd(String ad) {

        return closedAds.indexOf(ad) != -1;
    }

    static boolean isRequestedAd(String ad) {

        return requestedAds.indexOf(ad) != -1;
    }
}
