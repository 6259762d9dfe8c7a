/*
 * Drives the control panel's window overlay through Robolectric shadows. Before each test the
 * panel service is started and its first overlay view is taken. The tests then send touches,
 * broadcasts, a Back key and settings-screen changes, and check the sliding panel's state, the
 * window's height and gravity, and which handle is visible. The helpers read the window height
 * from the overlay's WindowManager.LayoutParams and derive the collapsed height from the _5sdp
 * dimension, so collapsed means a window as tall as the handle and expanded means full display
 * height. Preferences written through prefs() before a touch change how the overlay reacts, and
 * touch() calls idle() after every event so each assertion sees the handled result.
 */
package com.calrinia.controlpanel.center;

import static com.calrinia.controlpanel.center.Host.app;
import static com.calrinia.controlpanel.center.Host.idle;
import static com.calrinia.controlpanel.center.Host.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.calrinia.controlpanel.center.services.ControlPanelService;
import com.calrinia.controlpanel.center.ui.activites.SettingsActivity;
import com.calrinia.controlpanel.center.ui.view.ControlPanelView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

/** Job 8: the overlay, its handle and the sliding panel, started as the main screen starts it. */
@RunWith(RobolectricTestRunner.class)
public class OverlayTest {
    /**
     * Kept so the setup can read the window service from it and the last test can destroy it.
     */
    private ServiceController<ControlPanelService> service;
    private WindowManager windowManager;
    /**
     * The first view Host.overlays reports for the running service; every id lookup and touch in
     * the tests goes through it.
     */
    private ControlPanelView overlay;

    /**
     * Runs before each test, so each test begins from a newly started panel rather than one left
     * open or moved by an earlier test.
     */
    @Before
    public void startThePanelFromTheMainScreen() {
        service = Host.startPanel();
        windowManager = (WindowManager) service.get().getSystemService(Context.WINDOW_SERVICE);
        overlay = Host.overlays(service.get()).get(0);
    }

    /**
     * The overlay is attached with WindowManager.LayoutParams, so its height field is the window
     * height the service set; the cast would throw if it carried other params.
     */
    private int windowHeight() {
        return ((WindowManager.LayoutParams) overlay.getLayoutParams()).height;
    }

    /**
     * getDimension already returns pixels, and this multiplies by density once more and truncates
     * to int; for example 7.5 px at density 2.0 gives 15, which the window height must equal
     * exactly.
     */
    private int handleHeight() {
        return (int) (app().getResources().getDimension(R.dimen._5sdp) * app().getResources().getDisplayMetrics().density);
    }

    /**
     * The SlidingUpPanelLayout inside the overlay, whose getPanelState is what the tests assert
     * on.
     */
    private SlidingUpPanelLayout panel() {
        return overlay.findViewById(R.id.slide_pager_lock_bot);
    }

    /**
     * Builds a single-pointer event with down time and event time both now and metaState 0,
     * dispatches it straight to the view rather than through the window, then calls idle() so work
     * posted by the handler runs before the caller asserts.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        idle();
    }

    @Test
    public void aDragUpOnTheHandleOpensThePanelAndATapOutsideClosesIt() {
        // With SW_VIBRATE on, opening the panel must vibrate, which the shadow Vibrator records
        // below.
        prefs().edit().putBoolean("SW_VIBRATE", true).commit();
        // Before any touch the window is collapsed to handle height.
        assertEquals(handleHeight(), windowHeight());
        View handle = overlay.findViewById(R.id.iv_panel_bottom_view);
        // Down at y=5 then a move to y=-40 is a 45-pixel upward drag on the bottom handle; no
        // ACTION_UP is sent, so the open must happen during the move.
        touch(handle, MotionEvent.ACTION_DOWN, 50, 5);
        touch(handle, MotionEvent.ACTION_MOVE, 50, -40);
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, panel().getPanelState());
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.ln_panel).getVisibility());
        // Expanded, the window grows to the full display height so the panel content has room.
        assertEquals(app().getResources().getDisplayMetrics().heightPixels, windowHeight());
        // 200 is the duration in ms the shadow Vibrator recorded for the open.
        assertEquals(200, shadowOf(app().getSystemService(Vibrator.class)).getMilliseconds());

        // A single down on the slide_pager_lock_bot_main container must collapse the panel and
        // shrink the window back to the handle.
        touch(overlay.findViewById(R.id.slide_pager_lock_bot_main), MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel().getPanelState());
        assertEquals(handleHeight(), windowHeight());
    }

    @Test
    public void aTapOpensThePanelOnlyWhenTapToOpenIsOn() {
        View handle = overlay.findViewById(R.id.iv_panel_bottom_view);
        // Down and up 2 pixels apart is a tap, not a drag; with TAP_OPEN_PANEL unset it must leave
        // the panel collapsed.
        touch(handle, MotionEvent.ACTION_DOWN, 50, 5);
        touch(handle, MotionEvent.ACTION_UP, 52, 5);
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel().getPanelState());
        assertEquals(handleHeight(), windowHeight());

        // Setting TAP_OPEN_PANEL to 1 makes the same tap open the panel and grow the window.
        prefs().edit().putInt("TAP_OPEN_PANEL", 1).commit();
        touch(handle, MotionEvent.ACTION_DOWN, 50, 5);
        touch(handle, MotionEvent.ACTION_UP, 52, 5);
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, panel().getPanelState());
        assertEquals(app().getResources().getDisplayMetrics().heightPixels, windowHeight());
    }

    @Test
    public void eachHandleTellsATapFromADragAndShowsAgainWhenThePanelCloses() {
        // Both arrays are indexed by position % 3, so positions 0 and 3 map to the bottom handle
        // and BOTTOM gravity, 1 to left and 2 to right.
        int[] handles = {R.id.iv_panel_bottom_view, R.id.iv_panel_left_view, R.id.iv_panel_right_view};
        int[] gravities = {android.view.Gravity.BOTTOM, android.view.Gravity.LEFT, android.view.Gravity.RIGHT};
        // The order 1, 2, 0, 3 moves the handle off the bottom, across, back, and then sets bottom
        // again under a second value.
        for (int position : new int[]{1, 2, 0, 3}) {
            prefs().edit().putInt("POSITION_PANEL", position).commit();
            // The preference alone is not enough here; the UPDATE_POSITION_PANEL broadcast tells
            // the overlay to reapply it, and idle() lets it be delivered.
            app().sendBroadcast(new Intent("UPDATE_POSITION_PANEL"));
            idle();
            View handle = overlay.findViewById(handles[position % 3]);
            // x moves by 50 per position so each handle is touched at a different point; the
            // 2-pixel move keeps it a tap, which must not open the panel at any position.
            touch(handle, MotionEvent.ACTION_DOWN, 20 + 50 * position, 300);
            touch(handle, MotionEvent.ACTION_UP, 22 + 50 * position, 300);
            assertEquals("position " + position, SlidingUpPanelLayout.PanelState.COLLAPSED, panel().getPanelState());
            // Expanding must hide the active handle and collapsing must show it again, and the
            // window gravity must then match the position's gravity entry.
            panel().setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            idle();
            assertEquals(View.INVISIBLE, handle.getVisibility());
            panel().setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            idle();
            assertEquals(View.VISIBLE, handle.getVisibility());
            assertEquals(gravities[position % 3], ((WindowManager.LayoutParams) overlay.getLayoutParams()).gravity);
        }
    }

    @Test
    public void theCloseBroadcastsAndBackCollapseThePanel() {
        // Each of the two actions, sent while the panel is expanded, must collapse it and restore
        // the handle-height window.
        for (String action : new String[]{"ACTION_COLLLAPERD", "view_touch0_OFF"}) {
            panel().setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            app().sendBroadcast(new Intent(action));
            idle();
            assertEquals(action, SlidingUpPanelLayout.PanelState.COLLAPSED, panel().getPanelState());
            assertEquals(handleHeight(), windowHeight());
        }
        panel().setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        // A Back key up on the overlay collapses the panel, and the last broadcast sent afterwards
        // must be ACTION_COLLLAPERD, so Back announces the close with that same action.
        overlay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        List<Intent> sent = shadowOf(app()).getBroadcastIntents();
        assertEquals("ACTION_COLLLAPERD", sent.get(sent.size() - 1).getAction());
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel().getPanelState());
    }

    @Test
    public void thePositionSizeAndColourSetOnTheSettingsScreenReachTheHandle() {
        // A real SettingsActivity is set up alongside the running service; the test checks that
        // its controls change the overlay directly.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((RadioButton) settings.findViewById(R.id.rb_left)).performClick();
        idle();
        // Choosing left shows the left handle container, hides the bottom one with GONE rather
        // than INVISIBLE, and sets LEFT gravity on the window.
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.fl_sile_up_left).getVisibility());
        assertEquals(View.GONE, overlay.findViewById(R.id.fr_layout_sile_up).getVisibility());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlay.getLayoutParams();
        assertEquals(android.view.Gravity.LEFT, params.gravity);

        ((SeekBar) settings.findViewById(R.id.sb_size_panel)).setProgress(50);
        // Progress 50 on the size bar must give the bottom handle a width of 250 and the left
        // handle a height of 300.
        assertEquals(250, ((FrameLayout.LayoutParams) overlay.findViewById(R.id.iv_panel_bottom_view).getLayoutParams()).width);
        assertEquals(300, ((FrameLayout.LayoutParams) overlay.findViewById(R.id.iv_panel_left_view).getLayoutParams()).height);

        // The colour bar gets a down and a move at (100,10) in its own coordinates; whatever
        // colour that picks is read back from COLOR_PANEL and must be the left handle's
        // ColorDrawable colour.
        View colourBar = settings.findViewById(R.id.sb_color_follow_panel);
        long now = SystemClock.uptimeMillis();
        colourBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        colourBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 10, 0));
        int colour = prefs().getInt("COLOR_PANEL", 0);
        assertEquals(colour, ((android.graphics.drawable.ColorDrawable)
                overlay.findViewById(R.id.iv_panel_left_view).getBackground()).getColor());
    }

    @Test
    public void stoppingTheServiceRemovesTheViewAndItsReceivers() {
        // After destroy, the list Host.overlays returns for the service must be empty.
        service.destroy();
        idle();
        assertTrue(Host.overlays(service.get()).isEmpty());
        // No receiver whose class name contains .ui.view., .services. or .constant. may stay
        // registered; the class name is the assertion message, so a failure names the receiver
        // left behind.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app()).getRegisteredReceivers()) {
            BroadcastReceiver receiver = wrapper.getBroadcastReceiver();
            assertFalse(receiver.getClass().getName(), receiver.getClass().getName().contains(".ui.view.")
                    || receiver.getClass().getName().contains(".services.")
                    || receiver.getClass().getName().contains(".constant."));
        }
        // The last broadcast sent after destroy must be com.calrinia.ACTION_START_SERVICE.
        List<Intent> sent = shadowOf(app()).getBroadcastIntents();
        assertEquals("com.calrinia.ACTION_START_SERVICE", sent.get(sent.size() - 1).getAction());
    }
}
