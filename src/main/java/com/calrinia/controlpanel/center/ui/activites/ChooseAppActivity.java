/*
 * Lists the apps that have a broadcast receiver for ACTION_MEDIA_BUTTON so the user can pick a
 * music player, and saves the pick as a JSON string in AppPreferences. onCreate attaches a
 * MusicAdapter that reports clicks to this activity and starts AppLoadTask, which receives this
 * activity. loadApps builds the sorted AppEntry list and posts AppNotFoundTask to the UI thread
 * when nothing is found. findSelectedIndex maps the saved choice back to a list position by
 * receiver class name. A static reference to the activity is held from onCreate until onDestroy,
 * and an interstitial ad is preloaded on every onStart.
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
import com.calrinia.controlpanel.center.adapter.MusicAdapter;
import com.calrinia.controlpanel.center.ads.AdManager;
import com.calrinia.controlpanel.center.data.AppEntry;
import com.calrinia.controlpanel.center.data.AppEntryListener;
import com.calrinia.controlpanel.center.data.AppNameComparator;
import com.calrinia.controlpanel.center.data.AppNotFoundTask;
import com.calrinia.controlpanel.center.data.AppPreferences;
import com.calrinia.controlpanel.center.task.AppLoadTask;
import com.calrinia.controlpanel.center.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class ChooseAppActivity extends AppCompatActivity implements AppEntryListener {
    /**
     * Points at the live activity between onCreate and onDestroy, and is null otherwise.
     */
    private static ChooseAppActivity instance;
    private RecyclerView appList;
    /**
     * Created lazily by showProgress and reused; dismissProgress closes it, including from
     * onDestroy.
     */
    private LoadingDialog progressDialog;
    private LoadingDialog loadingDialog;
    private ImageView backButton;
    public MusicAdapter appAdapter;
    private static final String TAG = ChooseAppActivity.class.getName();
    /**
     * Starts at -1, the same "no selection" value that findSelectedIndex returns.
     */
    public int selectedIndex = -1;

    /**
     * Returns the index of the entry whose className equals the stored "name", or -1 when the list
     * is empty, nothing is stored, there is no match or any error occurs.
     */
    public static int findSelectedIndex(ChooseAppActivity activity, List list) {
        try {
            if (list != null && list.size() > 0) {
                String musicPlayerStr = AppPreferences.getInstance().getMusicPlayer();
                if (!TextUtils.isEmpty(musicPlayerStr)) {
                    // The stored JSON is the object written by onEntryAvailable with keys "app",
                    // "pkg" and "name"; only "name" is compared, and optString gives "" for a
                    // missing key, so the loop needs no null check.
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
     * Creates one non-cancelable LoadingDialog per activity and reuses it.
     */
    public static void showProgress(ChooseAppActivity activity) {
        if (activity.progressDialog == null) {
            activity.progressDialog = new LoadingDialog(activity);
            activity.progressDialog.setCancelable(false);
        }
        activity.progressDialog.show();
    }

    private void preloadInterstitial() {
        AdManager.preloadInterstitial(this, "chooseapp");
    }

    private void createLoadingDialog() {
        try {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage("Loading...");
            loadingDialog.setCancelable(true);
            loadingDialog.setBackPressable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each receiver of ACTION_MEDIA_BUTTON becomes an AppEntry holding its label, package and
     * receiver class name, and the entries are sorted with AppNameComparator. Returns the list,
     * which is empty when no receiver exists, or null if any step throws; in both of those cases
     * AppNotFoundTask is posted through runOnUiThread, so this method can run on a background
     * thread.
     */
    public List loadApps() {
        try {
            List<ResolveInfo> apps = getPackageManager().queryBroadcastReceivers(new Intent(Intent.ACTION_MEDIA_BUTTON), 0);
            List items = new ArrayList();
            if (apps != null && apps.size() > 0) {
                for (ResolveInfo app : apps) {
                    CharSequence label = app.loadLabel(getPackageManager());
                    AppEntry entry = new AppEntry();
                    entry.label = label.toString();
                    entry.packageName = app.activityInfo.packageName;
                    entry.className = app.activityInfo.name;
                    items.add(entry);
                }
                Collections.sort(items, new AppNameComparator(this));
            }
            if (items.isEmpty()) {
                this.runOnUiThread(new AppNotFoundTask(this));
            }
            return items;
        } catch (Throwable ignore) {
            this.runOnUiThread(new AppNotFoundTask(this));
        }
        return null;
    }

    /**
     * Adapter callback for a picked entry: it stores the label, package and class as JSON in the
     * music player preference, replacing any earlier pick, and swallows any JSON or storage error.
     */
    @Override
    public final void onEntryAvailable(AppEntry entry) {
        try {
            JSONObject object = new JSONObject();
            object.put("app", entry.label);
            object.put("pkg", entry.packageName);
            object.put("name", entry.className);
            AppPreferences.getInstance().setMusicPlayer(object.toString());
            Log.e(TAG, "Click_Item: " + entry);
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    /**
     * Does nothing when showProgress never ran or the dialog is already hidden, so onDestroy can
     * always call it.
     */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity directly instead of running the default back handling.
        ChooseAppActivity.this.finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_music);
        backButton = findViewById(R.id.iv_back_music_activity);
        instance = this;
        appList = findViewById(R.id.rv_music_app);
        appList.setLayoutManager(new LinearLayoutManager(this));
        appAdapter = new MusicAdapter(this);
        appAdapter.setListener(this);
        // The adapter and its listener are attached before AppLoadTask starts, so the list exists
        // before any loading begins.
        appList.setAdapter(appAdapter);

        createLoadingDialog();
        new AppLoadTask(this).execute();
        backButton.setOnClickListener(new ChooseAppCloseListener(this));
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is dismissed before the activity is torn down; the static instance
        // is cleared last.
        dismissProgress();
        super.onDestroy();
        instance = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Preloads the "chooseapp" interstitial each time the activity becomes visible.
        preloadInterstitial();
    }
}
