/*
 * Robolectric tests that drive the settings screen and the main screen's rows that open it,
 * checking what the screen stores in preferences, which broadcast it sends and which values reach
 * a ProgressListener. Before each test the registry is emptied and given one listener that records
 * every size and colour it hears, in order. The tests then read these records back, alongside the
 * preferences. Colour choices are made with synthetic touch events at the bar's vertical middle,
 * so the x position alone picks the colour.
 */
package com.calrinia.controlpanel.center;

import static com.calrinia.controlpanel.center.Host.app;
import static com.calrinia.controlpanel.center.Host.click;
import static com.calrinia.controlpanel.center.Host.idleFor;
import static com.calrinia.controlpanel.center.Host.launchMain;
import static com.calrinia.controlpanel.center.Host.prefs;
import static com.calrinia.controlpanel.center.Host.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calrinia.controlpanel.center.panel.ListenerRegistry;
import com.calrinia.controlpanel.center.panel.ProgressListener;
import com.calrinia.controlpanel.center.ui.activites.MainActivity;
import com.calrinia.controlpanel.center.ui.activites.SettingsActivity;
import com.calrinia.controlpanel.center.ui.customseekbar.CustomSeekBar;
import com.calrinia.controlpanel.center.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 4: position, size and colour of the panel handle. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * JUnit builds a new test instance per test method, so both lists start empty in every test.
     */
    private final List<Integer> sizes = new ArrayList<>();
    private final List<Integer> colours = new ArrayList<>();

    @Before
    public void listen() {
        Host.runTasksInline();
        // Clearing first leaves this test's listener as the only one, so the lists hold exactly
        // what this test caused.
        ListenerRegistry.clearListeners();
        ListenerRegistry.addListener(new ProgressListener() {
            @Override
            public void onSizeChanged(int i) {
                sizes.add(i);
            }

            @Override
            public void onColorChanged(int i) {
                colours.add(i);
            }
        });
    }

    @Test
    public void theRowsOpenTheSettingsScreenThroughTheAdLayerOnAndOffTheNetwork() {
        MainActivity main = launchMain();
        click(main, R.id.rl_position);
        // While the network is up, the click shows an overlay and starts nothing; only after 7000
        // ms of idle time does the overlay close and the settings screen start.
        assertTrue("the progress overlay waits for the ad", ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        idleFor(7000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        startNext(main, SettingsActivity.class);

        // With no active network, the colour row starts the settings screen at once, with no
        // idling in between.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(main, R.id.rl_color);
        startNext(main, SettingsActivity.class);
    }

    @Test
    public void thePositionSizeAndColourAreStoredAndReachTheHandles() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((RadioButton) settings.findViewById(R.id.rb_left)).performClick();
        // The getInt default of 0 matches neither stored value (1 for left, 2 for right), so a
        // missing write fails here.
        assertEquals(1, prefs().getInt("POSITION_PANEL", 0));
        assertEquals("UPDATE_POSITION_PANEL", lastBroadcast());
        ((RadioButton) settings.findViewById(R.id.rb_right)).performClick();
        assertEquals(2, prefs().getInt("POSITION_PANEL", 0));
        assertFalse(((RadioButton) settings.findViewById(R.id.rb_left)).isChecked());

        ((SeekBar) settings.findViewById(R.id.sb_size_panel)).setProgress(50);
        assertEquals(50, prefs().getInt("PROGRESS_SIZE_PANEL", 0));
        assertEquals(List.of(50), sizes);

        CustomSeekBar colour = settings.findViewById(R.id.sb_color_follow_panel);
        // A down at half width followed by a move there picks one colour. That colour must be
        // stored and reported exactly once.
        touch(colour, MotionEvent.ACTION_DOWN, colour.getWidth() / 2f);
        touch(colour, MotionEvent.ACTION_MOVE, colour.getWidth() / 2f);
        int chosen = colour.getCurrentColor();
        assertEquals(chosen, prefs().getInt("COLOR_PANEL", 0));
        assertEquals(List.of(chosen), colours);

        settings.findViewById(R.id.iv_back_settings_size_activity).performClick();
        assertTrue(settings.isFinishing());

        // A freshly built activity has no state of its own, so these checks prove the three
        // controls are restored from preferences.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(((RadioButton) again.findViewById(R.id.rb_right)).isChecked());
        assertEquals(chosen, ((CustomSeekBar) again.findViewById(R.id.sb_color_follow_panel)).getCurrentColor());
        assertEquals(50, ((SeekBar) again.findViewById(R.id.sb_size_panel)).getProgress());
    }

    @Test
    public void theColourBarIsClampedToItsEnds() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        CustomSeekBar colour = settings.findViewById(R.id.sb_color_follow_panel);
        assertTrue("the bar is as thick as its thumb, not its room", colour.getHeight() < colour.getWidth() / 4);
        touch(colour, MotionEvent.ACTION_DOWN, 0);
        // Three widths past the right end stores the same value that one width before the left end
        // does, so both overruns clamp to it; 0.3 of the width then yields a different value.
        touch(colour, MotionEvent.ACTION_MOVE, colour.getWidth() * 3);
        assertEquals(0xFF000000, prefs().getInt("COLOR_PANEL", 0));
        touch(colour, MotionEvent.ACTION_MOVE, -colour.getWidth());
        assertEquals(0xFF000000, prefs().getInt("COLOR_PANEL", 0));
        touch(colour, MotionEvent.ACTION_MOVE, colour.getWidth() * 0.3f);
        assertTrue(prefs().getInt("COLOR_PANEL", 0) != 0xFF000000);
    }

    @Test
    public void theLoadingDialogShowsItsMessageAndCloses() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        LoadingDialog dialog = new LoadingDialog(settings);
        dialog.setMessage("Loading...");
        dialog.show();
        assertEquals("Loading...", ((TextView) dialog.findViewById(R.id.dialog_loading_content)).getText().toString());
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }

    /**
     * Down time and event time are both now; y is half the bar's height so every touch lands
     * inside it vertically.
     */
    private static void touch(CustomSeekBar bar, int action, float x) {
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, bar.getHeight() / 2f, 0));
    }

    private static String lastBroadcast() {
        List<Intent> sent = shadowOf((android.app.Application) app()).getBroadcastIntents();
        // Throws if no broadcast has been sent yet, since the index would then be -1.
        return sent.get(sent.size() - 1).getAction();
    }
}
