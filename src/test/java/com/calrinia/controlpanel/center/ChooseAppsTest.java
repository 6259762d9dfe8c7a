/*
 * Robolectric tests drive the music-app chooser and the favourite-app chooser, both from the main
 * screen and built directly, then read back what was stored in the default preferences and the
 * favourite store, what was broadcast and what was toasted. Media-button receivers and launcher
 * activities are registered in the package manager shadow before a chooser is built, so its list
 * is known in advance. Host helpers launch MainActivity, tap views and run the main looper, so
 * posted work and the debounced click listeners settle before each assertion. The setup step runs
 * AsyncTask work inline and removes the active network, so every test here runs offline.
 */
package com.calrinia.controlpanel.center;

import static com.calrinia.controlpanel.center.Host.app;
import static com.calrinia.controlpanel.center.Host.click;
import static com.calrinia.controlpanel.center.Host.idle;
import static com.calrinia.controlpanel.center.Host.launchMain;
import static com.calrinia.controlpanel.center.Host.prefs;
import static com.calrinia.controlpanel.center.Host.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calrinia.controlpanel.center.ads.FavoriteStore;
import com.calrinia.controlpanel.center.data.AppEntry;
import com.calrinia.controlpanel.center.data.AppPreferences;
import com.calrinia.controlpanel.center.receiver.Receiver;
import com.calrinia.controlpanel.center.ui.activites.ChooseAppActivity;
import com.calrinia.controlpanel.center.ui.activites.ChooseFavoriteAppActivity;
import com.calrinia.controlpanel.center.ui.activites.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5 and 6: choosing the music app and the favourite apps. */
@RunWith(RobolectricTestRunner.class)
public class ChooseAppsTest {
    /**
     * A one-entry array passed as the permissions argument of onRequestPermissionsResult, so each
     * grant result lines up by index with the permission it answers.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Runs before each test: AsyncTask background work runs at once on the calling thread, with
     * its results still waiting for the main looper, and a null active network makes the
     * connectivity manager report no network.
     */
    @Before
    public void offTheNetwork() {
        Host.runTasksInline();
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /**
     * Walks the storage permission path of the music row: the request, a cancel, a denial that
     * opens app settings, the return from settings with the grant, and then a direct grant after
     * the stored value is cleared.
     */
    @Test
    public void theMusicRowAsksForStorageThenOpensTheChooser() {
        MainActivity main = launchMain();
        // Host.click also runs the looper for 1000 ms, which lets the debouncing listener accept
        // the next tap.
        click(main, R.id.rl_controller_music);
        // Without the permission the row asks for READ_EXTERNAL_STORAGE with request code 1
        // instead of opening the chooser.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        shadowOf(main).clearNextStartedActivities();
        // Empty permission and result arrays model a cancelled dialog: nothing is started and the
        // preference keeps its default of 0.
        main.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertNull("a cancelled request opens nothing", shadowOf(main).getNextStartedActivity());
        assertEquals(0, prefs().getInt("CONSTANTS_READ_STORAGE", 0));
        // A denial is expected to open this app's details settings page for result, with request
        // code 3, and still store nothing.
        main.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowActivity.IntentForResult details = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(3, details.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.intent.getAction());
        assertEquals(0, prefs().getInt("CONSTANTS_READ_STORAGE", 0));

        // The grant is set before the settings result is delivered, so the result handler sees it
        // and stores 2222.
        shadowOf(app()).grantPermissions(STORAGE);
        shadowOf(main).receiveResult(details.intent, Activity.RESULT_OK, null);
        assertEquals(2222, prefs().getInt("CONSTANTS_READ_STORAGE", 0));
        // Cleared so that startNext reads the activity started by this tap and not an earlier one.
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.rl_controller_music);
        // With 2222 stored, the tap is expected to open ChooseAppActivity directly, with no new
        // permission request.
        startNext(main, ChooseAppActivity.class);

        // Removing the value forces the permission path again; the shadow grant is still in place,
        // so a granted result stores 2222 once more and opens the chooser.
        prefs().edit().remove("CONSTANTS_READ_STORAGE").commit();
        click(main, R.id.rl_controller_music);
        main.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(2222, prefs().getInt("CONSTANTS_READ_STORAGE", 0));
        startNext(main, ChooseAppActivity.class);
    }

    /**
     * One receiver with an ACTION_MEDIA_BUTTON filter is added, and the chooser is expected to
     * list it with one other media-button receiver, two rows in all.
     */
    @Test
    public void theChooserListsMediaAppsAndStoresTheTappedOne() {
        ComponentName player = new ComponentName("com.aaa.player", "com.aaa.player.MediaKeys");
        // The shadow returns this receiver for a media-button query only once both the component
        // and its intent filter are registered.
        shadowOf(app().getPackageManager()).addReceiverIfNotPresent(player);
        shadowOf(app().getPackageManager()).addIntentFilterForReceiver(player, new IntentFilter(Intent.ACTION_MEDIA_BUTTON));
        ChooseAppActivity chooser = Robolectric.buildActivity(ChooseAppActivity.class).setup().get();
        idle();
        RecyclerView list = chooser.findViewById(R.id.rv_music_app);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // The adapter's items are read directly; com.aaa.player at index 0 fixes the row order
        // that the later position checks rely on.
        assertEquals("com.aaa.player", ((AppEntry) chooser.appAdapter.items.get(0)).packageName);

        // Tapping a row is expected to store position 0, the package under PAKAGE_APP_MUSIC, and
        // to broadcast ACTION_UPDATE_MUSIC carrying that package in its packageName extra.
        first.performClick();
        idle();
        assertEquals(0, prefs().getInt("POSITION", -1));
        assertEquals("com.aaa.player", prefs().getString("PAKAGE_APP_MUSIC", ""));
        // Only the newest broadcast is checked, since earlier ones may come from other steps.
        List<Intent> sent = shadowOf(app()).getBroadcastIntents();
        Intent update = sent.get(sent.size() - 1);
        assertEquals("ACTION_UPDATE_MUSIC", update.getAction());
        assertEquals("com.aaa.player", update.getStringExtra("packageName"));
        // Only the selected row shows its radio view; the other row hides it as GONE.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.radio).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.radio).getVisibility());

        // After a tap on the radio view itself, a freshly built chooser must find the stored
        // choice again, with selectedIndex and the adapter's selectedPosition both 0.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.radio).performClick();
        ChooseAppActivity again = Robolectric.buildActivity(ChooseAppActivity.class).setup().get();
        idle();
        assertEquals("the stored choice is found again", 0, again.selectedIndex);
        assertEquals(0, again.appAdapter.selectedPosition);
    }

    /**
     * The static findSelectedIndex of both choosers is checked against a stored JSON whose "pkg"
     * stays com.b, so only the "name" field decides the match.
     */
    @Test
    public void theStoredChoiceIsFoundByItsClassNameOnly() throws Exception {
        List<AppEntry> entries = new ArrayList<>();
        entries.add(entry("com.a", "com.a.Keys"));
        entries.add(entry("com.b", "com.b.Keys"));
        // Stored name com.b.Keys equals the class name of the entry at index 1, so both choosers
        // return 1.
        AppPreferences.getInstance().setMusicPlayer(new JSONObject().put("pkg", "com.b").put("name", "com.b.Keys").toString());
        assertEquals(1, ChooseAppActivity.findSelectedIndex(null, entries));
        assertEquals(1, ChooseFavoriteAppActivity.findSelectedIndex(null, entries));
        // Name com.c.Keys matches no entry even though "pkg" still names com.b, giving -1; an
        // empty list also gives -1.
        AppPreferences.getInstance().setMusicPlayer(new JSONObject().put("pkg", "com.b").put("name", "com.c.Keys").toString());
        assertEquals(-1, ChooseAppActivity.findSelectedIndex(null, entries));
        assertEquals(-1, ChooseAppActivity.findSelectedIndex(null, new ArrayList<>()));
    }

    /**
     * Clearing the intent filter of the app's own Receiver leaves no media-button receiver, so
     * building the chooser is expected to toast the application_not_found string.
     */
    @Test
    public void withNoMediaAppTheChooserSaysSo() {
        shadowOf(app().getPackageManager()).clearIntentFilterForReceiver(new ComponentName(app(), Receiver.class));
        Robolectric.buildActivity(ChooseAppActivity.class).setup();
        idle();
        assertEquals(app().getString(R.string.application_not_found), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Five launcher activities are registered; the chooser is expected to show six rows, and the
     * last test in this class shows that row 0 holds the app's own package.
     */
    @Test
    public void theFavouriteRowStoresUpToFourAppsAndRefusesAFifth() {
        for (String name : new String[]{"a", "b", "c", "d", "e"}) {
            ComponentName launcher = new ComponentName("com." + name, "com." + name + ".Main");
            shadowOf(app().getPackageManager()).addActivityIfNotPresent(launcher);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app().getPackageManager()).addIntentFilterForActivity(launcher, filter);
        }
        MainActivity main = launchMain();
        click(main, R.id.rl_controller_favorite);
        ChooseFavoriteAppActivity chooser = startNext(main, ChooseFavoriteAppActivity.class);
        RecyclerView list = chooser.findViewById(R.id.rv_music_app);
        assertEquals(6, list.getAdapter().getItemCount());
        // Tapping rows 0 to 3 fills the limit of four stored favourites, and each change ends with
        // an ACTION_UPDATE_FAVORITE broadcast.
        for (int i = 0; i < 4; i++) {
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        assertEquals(4, new FavoriteStore().getFavorites(app()).size());
        List<Intent> sent = shadowOf(app()).getBroadcastIntents();
        assertEquals("ACTION_UPDATE_FAVORITE", sent.get(sent.size() - 1).getAction());

        // A fifth pick, by row tap or by checkbox, is refused with a toast, leaves the store at
        // four and leaves the checkbox unticked.
        View fifth = list.findViewHolderForAdapterPosition(4).itemView;
        fifth.performClick();
        assertEquals("Selected max is 4 app!", ShadowToast.getTextOfLatestToast());
        assertEquals(4, new FavoriteStore().getFavorites(app()).size());
        fifth.findViewById(R.id.cb_selected).performClick();
        assertFalse("the box refuses a fifth too", ((CheckBox) fifth.findViewById(R.id.cb_selected)).isChecked());

        // Unticking row 0 through its checkbox drops the store to three; row taps then add it back
        // once and remove it again, each change broadcasting the whole current list.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_selected).performClick();
        assertEquals(3, new FavoriteStore().getFavorites(app()).size());
        assertEquals("an untick broadcasts the list without the app", 3, broadcastFavourites().size());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("a tick again adds it once", 4, broadcastFavourites().size());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(3, broadcastFavourites().size());
        assertEquals(3, new FavoriteStore().getFavorites(app()).size());

        // A fresh chooser restores ticks from the store: rows 1 to 3 stay ticked, row 0 was
        // removed last and row 4 was never accepted; the row's text is the assertion message.
        ChooseFavoriteAppActivity again = Robolectric.buildActivity(ChooseFavoriteAppActivity.class).setup().get();
        idle();
        RecyclerView shown = again.findViewById(R.id.rv_music_app);
        for (int i = 0; i < 5; i++) {
            View row = shown.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(((TextView) row.findViewById(R.id.text)).getText().toString(), i >= 1 && i <= 3,
                    ((CheckBox) row.findViewById(R.id.cb_selected)).isChecked());
        }
    }

    /**
     * Reads the favourite list from the newest broadcast, as the Serializable "list_favorite"
     * inside the "bundle" extra, after checking that the broadcast is ACTION_UPDATE_FAVORITE.
     */
    private static List<?> broadcastFavourites() {
        List<Intent> sent = shadowOf(app()).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("ACTION_UPDATE_FAVORITE", last.getAction());
        return (List<?>) last.getBundleExtra("bundle").getSerializable("list_favorite");
    }

    /**
     * A tap on a radio view in the favourite chooser must add that row's app to the favourites and
     * leave the stored music player JSON exactly as it was.
     */
    @Test
    public void aPickOnTheFavouriteChooserIsStoredAsAFavouriteAndKeepsTheMusicApp() throws Exception {
        String music = new JSONObject().put("pkg", "com.b").put("name", "com.b.Keys").toString();
        AppPreferences.getInstance().setMusicPlayer(music);
        ChooseFavoriteAppActivity chooser = Robolectric.buildActivity(ChooseFavoriteAppActivity.class).setup().get();
        idle();
        RecyclerView list = chooser.findViewById(R.id.rv_music_app);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.radio).performClick();
        assertEquals(music, AppPreferences.getInstance().getMusicPlayer());
        assertEquals(app().getPackageName(), new FavoriteStore().getFavorites(app()).get(0).packageName);
    }

    /**
     * Builds an AppEntry with only its package and class name set; every other field keeps its
     * default.
     */
    private static AppEntry entry(String packageName, String className) {
        AppEntry entry = new AppEntry();
        entry.packageName = packageName;
        entry.className = className;
        return entry;
    }
}
