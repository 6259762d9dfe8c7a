/*
 * Checks the panel's music controls against a MusicService created in the test and bound in place
 * of a real one, with a fake media store and shadow media players that know each track's length.
 * Setup registers MediaRows under the media store authority, gives ShadowMediaPlayer each track's
 * duration, creates the service and has the shadow application hand its binder to any bindService
 * for MusicService. Only after that does each test call startPanel, which can first mark storage
 * as granted in the preferences. Tests then tap overlay views and read the title text, the icon
 * resource and the service's playback state, current index, volume and position.
 */
package com.calrinia.controlpanel.center;

import static com.calrinia.controlpanel.center.Host.app;
import static com.calrinia.controlpanel.center.Host.idle;
import static com.calrinia.controlpanel.center.Host.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calrinia.controlpanel.center.services.ControlPanelService;
import com.calrinia.controlpanel.center.services.MusicService;
import com.calrinia.controlpanel.center.ui.activites.ChooseAppActivity;
import com.calrinia.controlpanel.center.ui.activites.CheckPermissionViewActivity;
import com.calrinia.controlpanel.center.ui.view.ControlPanelView;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Job 10: the panel's music, the chosen player app and the music popup. */
@RunWith(RobolectricTestRunner.class)
public class PanelMusicTest {
    /**
     * Each row is path, title, duration in ms and artist; the 5000 ms track is meant to be dropped
     * as too short, leaving First and Second at indices 0 and 1.
     */
    private static final String[][] TRACKS = {
            {"/music/ring.mp3", "Ring", "5000", "Nobody"},
            {"/music/first.mp3", "First", "180000", "Ann"},
            {"/music/second.mp3", "Second", "200000", "Bob"},
    };
    /**
     * Only created, never started; the panel reaches this instance through the binder registered
     * in setup, so tests can query the very service the panel controls.
     */
    private ServiceController<MusicService> music;
    private ControlPanelView overlay;

    /** The device's media store, with the rows the test registers. */
    public static class MediaRows extends ContentProvider {
        /**
         * The last cursor handed out, kept so a test can check that the loader closed it.
         */
        static Cursor last;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Columns come from the caller's projection, while every row fills six values in a
            // fixed order (path, file name, duration, artist, title, id), so the projection must
            // list six columns in that order or addRow throws. Selection, arguments and sort order
            // are ignored, so every query returns all three tracks.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < TRACKS.length; i++) {
                cursor.addRow(new Object[]{TRACKS[i][0], TRACKS[i][1] + ".mp3", Integer.parseInt(TRACKS[i][2]), TRACKS[i][3], TRACKS[i][1], i});
            }
            // Stores and returns the cursor in one step.
            return last = cursor;
        }

        /**
         * Nothing is written through this provider; type, insert, delete and update just return
         * null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void aDeviceWithTracks() {
        Host.runTasksInline();
        // The fake provider answers media store queries made through the content resolver.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaRows());
        // Each path is given its duration so a prepared shadow player reports it; the 0 is the
        // preparation delay.
        for (String[] track : TRACKS) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), Uri.parse(track[0])),
                    new ShadowMediaPlayer.MediaInfo(Integer.parseInt(track[2]), 0));
        }
        // Only onCreate runs; its binder is registered so a bindService from the panel connects
        // straight to this instance.
        music = Robolectric.buildService(MusicService.class).create();
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), MusicService.class),
                music.get().onBind(new Intent()));
    }

    /**
     * Writing CONSTANTS_READ_STORAGE before the start is how these tests mark storage as granted;
     * without it the music buttons ask for the grant instead.
     */
    private void startPanel(boolean storageGranted) {
        if (storageGranted) {
            prefs().edit().putInt("CONSTANTS_READ_STORAGE", 2222).commit();
        }
        ServiceController<ControlPanelService> service = Host.startPanel();
        overlay = Host.overlays(service.get()).get(0);
    }

    private void tap(int id) {
        overlay.findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) overlay.findViewById(id)).getText().toString();
    }

    /**
     * Reads which drawable resource the ImageView's current drawable was created from, so icons
     * are compared by resource id.
     */
    private int iconOf(int id) {
        return shadowOf(((ImageView) overlay.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Runs the main thread until the popup's updater thread has shown the time played. */
    private void awaitUpdater() throws InterruptedException {
        // Polls up to 200 times, 10 ms apart, while the time still reads 3:20 (the 200000 ms track
        // length); it stops once the text changes and just returns if it never does, leaving the
        // next assertion to fail.
        for (int i = 0; i < 200 && text(R.id.tv_popup_music_time).equals("3:20"); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    @Test
    public void theButtonsPlayTheDevicesTracks() {
        startPanel(true);
        // First is shown because Ring's 5000 ms falls under the limit the message states.
        assertEquals("tracks under 10 s are left out", "First", text(R.id.tv_pager_control_title));
        assertTrue("the load closes its cursor", MediaRows.last.isClosed());
        tap(R.id.iv_pager_music_play_pause);
        // In these asserts 0 follows play and 1 follows pause; a failed prepare gives -1 further
        // down.
        assertEquals(0, music.get().getPlaybackState());
        assertEquals(R.drawable.ic_pause_normal, iconOf(R.id.iv_pager_music_play_pause));
        tap(R.id.iv_pager_music_play_pause);
        assertEquals("pause pauses", 1, music.get().getPlaybackState());
        assertEquals(R.drawable.ic_play_normal, iconOf(R.id.iv_pager_music_play_pause));
        tap(R.id.iv_pager_music_play_pause);
        assertEquals("play resumes", 0, music.get().getPlaybackState());

        tap(R.id.iv_pager_music_next);
        assertEquals("Second", text(R.id.tv_pager_control_title));
        // With two tracks, next from Second goes back to First and prev from First goes to Second,
        // which is index 1.
        tap(R.id.iv_pager_music_next);
        assertEquals("next wraps round", "First", text(R.id.tv_pager_control_title));
        tap(R.id.iv_pager_music_prev);
        assertEquals("Second", text(R.id.tv_pager_control_title));
        assertEquals(1, music.get().getCurrentIndex());
    }

    @Test
    public void theServiceDoesWhatItsMethodsSay() {
        startPanel(true);
        tap(R.id.iv_pager_music_play_pause);
        // These calls go to the service directly, not through the panel; pause and play keep index
        // 0, and the position reads 0 here.
        music.get().pause();
        assertEquals(1, music.get().getPlaybackState());
        assertEquals(0, music.get().getCurrentIndex());
        music.get().play();
        assertEquals(0, music.get().getPlaybackState());
        assertEquals(0, music.get().getCurrentIndex());
        music.get().setVolume(4);
        assertEquals(4, music.get().getVolume());
        assertEquals(0, music.get().getPosition());
    }

    @Test
    public void aTrackThatFailsToPrepareIsNotShownAsPlaying() {
        // Making Second's data source throw IOException on prepare means next leaves the playback
        // state at -1 rather than showing it as playing.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app(), Uri.parse(TRACKS[2][0])), new IOException());
        startPanel(true);
        tap(R.id.iv_pager_music_play_pause);
        tap(R.id.iv_pager_music_next);
        assertEquals(-1, music.get().getPlaybackState());
    }

    @Test
    public void aChosenPlayerAppTakesTheMusicArea() {
        // Registers a package with a media-button receiver and a launcher activity, so it can be
        // offered as a player app.
        ComponentName keys = new ComponentName("com.player", "com.player.Keys");
        shadowOf(app().getPackageManager()).addReceiverIfNotPresent(keys);
        shadowOf(app().getPackageManager()).addIntentFilterForReceiver(keys, new IntentFilter(Intent.ACTION_MEDIA_BUTTON));
        ComponentName launcher = new ComponentName("com.player", "com.player.Main");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(launcher, main);
        startPanel(true);

        ChooseAppActivity chooser = Robolectric.buildActivity(ChooseAppActivity.class).setup().get();
        idle();
        RecyclerView list = chooser.findViewById(R.id.rv_music_app);
        // The row at adapter position 1 is clicked, and the music area must then show the
        // receiver's class name as its title.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals("com.player.Keys", text(R.id.tv_pager_control_title));

        // Clearing first makes the next check see only the activity started by this tap.
        shadowOf(app()).clearNextStartedActivities();
        tap(R.id.lnl_pager_control);
        assertEquals("com.player", shadowOf(app()).getNextStartedActivity().getComponent().getPackageName());

        // With the launcher filter removed, the same tap must start nothing.
        shadowOf(app().getPackageManager()).clearIntentFilterForActivity(launcher);
        tap(R.id.lnl_pager_control);
        assertNull("a player with no launcher entry is not started", shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void withNoPlayerAppTheMusicAreaOpensThePopupThatPlaysSeeksAndCloses() throws InterruptedException {
        startPanel(true);
        tap(R.id.lnl_pager_control);
        ListView tracks = overlay.findViewById(R.id.lv_popup_music_tracks);
        // Only the two tracks kept by the loader are listed, by title.
        assertEquals(2, tracks.getAdapter().getCount());
        assertEquals("Second", tracks.getAdapter().getItem(1));

        // Clicking row 1 plays Second; the time text first shows its full length, 3:20, until the
        // popup's updater replaces it with the time played.
        tracks.performItemClick(null, 1, 1);
        assertEquals("the track's length first", "3:20", text(R.id.tv_popup_music_time));
        awaitUpdater();
        assertEquals("Second", text(R.id.tv_popup_music_title));
        assertEquals("Bob", text(R.id.tv_popup_music_artist));
        assertEquals("then the time played", "0:00", text(R.id.tv_popup_music_time));
        SeekBar seek = overlay.findViewById(R.id.sb_popup_music_seek);
        assertEquals(200000, seek.getMax());
        // setProgress alone does not seek; onStopTrackingTouch is called by hand because no real
        // drag happens, and the service must then be at 60000 ms on the same track.
        seek.setProgress(60000);
        ((SeekBar.OnSeekBarChangeListener) shadowOf(seek).getOnSeekBarChangeListener()).onStopTrackingTouch(seek);
        idle();
        assertEquals(60000, music.get().getPosition());
        assertEquals("the seek bar seeks within the track", 1, music.get().getCurrentIndex());

        ((SeekBar) overlay.findViewById(R.id.sb_popup_music_volume)).setProgress(3);
        // The popup's volume bar writes the music stream volume.
        assertEquals(3, app().getSystemService(AudioManager.class).getStreamVolume(AudioManager.STREAM_MUSIC));

        // Closing removes the popup's views from the overlay, and the panel's title and pause icon
        // show the track still playing.
        tap(R.id.iv_popup_music_close);
        assertNull(overlay.findViewById(R.id.lv_popup_music_tracks));
        assertEquals("the panel shows what plays", "Second", text(R.id.tv_pager_control_title));
        assertEquals(R.drawable.ic_pause_normal, iconOf(R.id.iv_pager_music_play_pause));
    }

    @Test
    public void withoutTheStorageGrantTheMusicButtonsAskForIt() {
        startPanel(false);
        // Without the storage mark, both the play button and the music area start
        // CheckPermissionViewActivity with Intent_For_View set to READ_STORAGE.
        for (int button : new int[]{R.id.iv_pager_music_play_pause, R.id.lnl_pager_control}) {
            tap(button);
            Intent grant = shadowOf(app()).getNextStartedActivity();
            assertEquals(CheckPermissionViewActivity.class.getName(), grant.getComponent().getClassName());
            assertEquals("READ_STORAGE", grant.getStringExtra("Intent_For_View"));
        }
        // No service connection is made while storage is not granted.
        assertTrue(shadowOf(app()).getBoundServiceConnections().isEmpty());
    }
}
