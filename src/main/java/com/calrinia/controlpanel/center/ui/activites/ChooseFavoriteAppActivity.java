/*
 * Lists every launcher activity on the device so the user can add one to the stored favorites.
 * onCreate attaches a FavoriteSelectAdapter that reports picks to onEntryAvailable, shows a
 * loading dialog at once and starts FavoriteAppLoadTask, which receives this activity. loadApps
 * builds and sorts the entries and posts FavoriteAppNotFoundTask to the UI thread when none are
 * found. Each pick is marked selected and passed to FavoriteStore.addFavorite. The loading dialog
 * is closed and released through dismissProgress, which onDestroy also calls.
 */
package com.calrinia.controlpanel.center.ui.activites;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.calrinia.controlpanel.center.R;
import com.calrinia.controlpanel.center.adapter.FavoriteSelectAdapter;
import com.calrinia.controlpanel.center.ads.AdManager;
import com.calrinia.controlpanel.center.ads.FavoriteStore;
import com.calrinia.controlpanel.center.data.AppEntry;
import com.calrinia.controlpanel.center.data.AppEntryListener;
import com.calrinia.controlpanel.center.data.AppPreferences;
import com.calrinia.controlpanel.center.data.FavoriteAppNameComparator;
import com.calrinia.controlpanel.center.data.FavoriteAppNotFoundTask;
import com.calrinia.controlpanel.center.task.FavoriteAppLoadTask;
import com.calrinia.controlpanel.center.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class ChooseFavoriteAppActivity extends AppCompatActivity implements AppEntryListener {
    /**
     * Points at the live activity between onCreate and onDestroy, and is null otherwise.
     */
    private static ChooseFavoriteAppActivity instance;
    private RecyclerView favoriteList;
    private LoadingDialog loadingDialog;
    private ImageView backButton;
    public FavoriteSelectAdapter favoriteAdapter;
    private static final String TAG = ChooseFavoriteAppActivity.class.getName();
    /**
     * Starts at -1, the value findSelectedIndex returns when nothing matches.
     */
    public int selectedIndex = -1;

    /**
     * Same lookup as in ChooseAppActivity. It reads the music player preference, not a favorite
     * one.
     */
    public static int findSelectedIndex(ChooseFavoriteAppActivity activity, List list) {
        try {
            if (list != null && list.size() > 0) {
                String musicPlayerStr = AppPreferences.getInstance().getMusicPlayer();
                if (!TextUtils.isEmpty(musicPlayerStr)) {
                    String selectedName = new JSONObject(musicPlayerStr).optString("name");
                    for (int i = 0; i < list.size(); i++) {
                        if (selectedName.equals(((AppEntry) list.get(i)).className)) {
                            return i;
                        }
                    }
                }
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
        return -1;
    }

    /**
     * Does nothing; progress is shown by the loading dialog opened in onCreate instead.
     */
    public static void showProgress(ChooseFavoriteAppActivity activity) {
    }

    private void preloadInterstitial() {
        AdManager.preloadInterstitial(this, "chooseapp");
    }

    /**
     * Builds a new dialog on each call, with the text "Loading...", closable by back or cancel,
     * and shows it at once; an error while building or showing is printed and leaves the screen
     * without a dialog.
     */
    private void showLoadingDialog() {
        try {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage("Loading...");
            loadingDialog.setCancelable(true);
            loadingDialog.setBackPressable(true);
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches activities for ACTION_MAIN with CATEGORY_LAUNCHER, so an app with several launcher
     * entries appears once per entry, and the entries are sorted with FavoriteAppNameComparator.
     * The result is an empty list when nothing is found or null if any step throws, and both cases
     * post FavoriteAppNotFoundTask through runOnUiThread.
     */
    public List loadApps() {
        try {
            Intent launcherIntent = new Intent(Intent.ACTION_MAIN, null);
            launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> apps = getPackageManager().queryIntentActivities(launcherIntent, 0);
            List appEntries = new ArrayList();
            if (apps != null && apps.size() > 0) {
                for (ResolveInfo app : apps) {
                    CharSequence label = app.loadLabel(getPackageManager());
                    AppEntry entry = new AppEntry();
                    entry.label = label.toString();
                    entry.packageName = app.activityInfo.packageName;
                    entry.className = app.activityInfo.name;
                    appEntries.add(entry);
                }
                Collections.sort(appEntries, new FavoriteAppNameComparator(this));
            }
            if (appEntries.isEmpty()) {
                this.runOnUiThread(new FavoriteAppNotFoundTask(this));
            }
            return appEntries;
        } catch (Throwable ignore) {
            this.runOnUiThread(new FavoriteAppNotFoundTask(this));
        }
        return null;
    }

    /**
     * Marks the picked entry and adds it to the stored favorites that the panel reads; the stored
     * music player is left as it is.
     */
    @Override
    public final void onEntryAvailable(AppEntry entry) {
        try {
            // The entry is flagged before it is stored, so the stored favorite carries the
            // selected state.
            entry.setSelected(true);
            new FavoriteStore().addFavorite(this, entry);
            Log.e(TAG, "Click_Item: " + entry);
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    /**
     * Dismisses the dialog and drops the reference, so a second call, for example from onDestroy
     * after loading ended, does nothing.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Keeps the same method name as ChooseAppActivity, but here it closes the loading dialog.
     */
    public void dismissProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void onBackPressed() {
        ChooseFavoriteAppActivity.this.finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_favorite);
        backButton = findViewById(R.id.iv_back_music_activity);
        instance = this;
        favoriteList = findViewById(R.id.rv_music_app);
        favoriteList.setLayoutManager(new LinearLayoutManager(this));
        favoriteAdapter = new FavoriteSelectAdapter(this);
        favoriteAdapter.setListener(this);
        favoriteList.setAdapter(favoriteAdapter);

        // Shown before the load task starts, so the dialog covers the list until dismissProgress
        // is called.
        showLoadingDialog();
        new FavoriteAppLoadTask(this).execute();
        backButton.setOnClickListener(new ChooseFavoriteAppCloseListener(this));
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        super.onDestroy();
        instance = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        preloadInterstitial();
    }

}
