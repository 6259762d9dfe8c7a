/*
 * Tests the grant screen CheckPermissionViewActivity for camera, storage and audio access, the
 * touch strip setup screen, how the app's receiver handles broadcasts, and the one-second polling
 * of ServiceCheckSonyPhone. Grant screens are built from an intent whose "Intent_For_View" extra
 * names what to ask for; each test then answers through onRequestPermissionsResult or a shadowed
 * activity result and checks the stored preference, the newest broadcast and whether the screen
 * finishes. Host.startPanel supplies a running ControlPanelService, whose overlays are read back
 * from the window manager shadow. Idling the main looper for a set time drives posted and delayed
 * work, including the service's polling.
 */
package com.calrinia.controlpanel.center;

import static com.calrinia.controlpanel.center.Host.app;
import static com.calrinia.controlpanel.center.Host.idle;
import static com.calrinia.controlpanel.center.Host.idleFor;
import static com.calrinia.controlpanel.center.Host.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.calrinia.controlpanel.center.services.ControlPanelService;
import com.calrinia.controlpanel.center.services.ServiceCheckSonyPhone;
import com.calrinia.controlpanel.center.ui.activites.CheckPermissionViewActivity;
import com.calrinia.controlpanel.center.ui.activites.ControlSlideUpActivity;
import com.calrinia.controlpanel.center.ui.view.ControlPanelView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Jobs 11, 12 and 13: the grant screen, the touch strip screen, Receiver and the Sony camera check. */
@RunWith(RobolectricTestRunner.class)
public class GrantsAndReceiverTest {

    /**
     * Builds the grant screen with the "Intent_For_View" extra set to what it should ask for;
     * these tests pass READ_STORAGE, Audio or Camera.
     */
    private static CheckPermissionViewActivity grantScreen(String what) {
        Intent intent = new Intent(app(), CheckPermissionViewActivity.class).putExtra("Intent_For_View", what);
        return Robolectric.buildActivity(CheckPermissionViewActivity.class, intent).setup().get();
    }

    /**
     * Returns the action of the newest broadcast the application has sent, so it must only be
     * called after at least one broadcast.
     */
    private static String lastBroadcast() {
        List<Intent> sent = shadowOf(app()).getBroadcastIntents();
        return sent.get(sent.size() - 1).getAction();
    }

    @Test
    public void theFlashAsksForTheCameraAndWorksOnceGranted() {
        // The flash button on the first overlay starts the grant screen; building an activity from
        // that intent shows it asks for CAMERA with request code 3000.
        ServiceController<ControlPanelService> service = Host.startPanel();
        ControlPanelView overlay = Host.overlays(service.get()).get(0);
        overlay.findViewById(R.id.iv_pager_control_flash).performClick();
        Intent asked = shadowOf(app()).getNextStartedActivity();
        CheckPermissionViewActivity grant = Robolectric.buildActivity(CheckPermissionViewActivity.class, asked).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(grant).getLastRequestedPermission();
        assertEquals(3000, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        // With the grant set before the result call, the screen stores 1111, broadcasts
        // CONSTANTS_CAMERA_BROADCAST and finishes; the idle runs any posted work first.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        grant.onRequestPermissionsResult(3000, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(1111, prefs().getInt("CONSTANTS_CAMERA", 0));
        assertEquals("CONSTANTS_CAMERA_BROADCAST", lastBroadcast());
        assertTrue(grant.isFinishing());

        // A second tap, now with the permission held, is expected to set the flash icon to the
        // flat1 drawable.
        overlay.findViewById(R.id.iv_pager_control_flash).performClick();
        assertEquals(R.drawable.flat1, shadowOf(((ImageView) overlay.findViewById(R.id.iv_pager_control_flash)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void storageAudioAndTheAppSettingsStoreWhatWasGranted() {
        // The storage screen asks with request code 4000 and stores 2222 once the result reports a
        // grant.
        CheckPermissionViewActivity storage = grantScreen("READ_STORAGE");
        ShadowActivity.PermissionsRequest request = shadowOf(storage).getLastRequestedPermission();
        assertEquals(4000, request.requestCode);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        storage.onRequestPermissionsResult(4000, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(2222, prefs().getInt("CONSTANTS_READ_STORAGE", 0));

        // The audio screen opens the notification policy access settings for result with code
        // 22000; the return stores 98765 and broadcasts CONSTANTS_CAMERA_AUDIO.
        CheckPermissionViewActivity audio = grantScreen("Audio");
        ShadowActivity.IntentForResult policy = shadowOf(audio).getNextStartedActivityForResult();
        assertEquals(22000, policy.requestCode);
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, policy.intent.getAction());
        shadowOf(audio).receiveResult(policy.intent, Activity.RESULT_OK, null);
        assertEquals(98765, prefs().getInt("CONSTANTS_AUDIO", 0));
        assertEquals("CONSTANTS_CAMERA_AUDIO", lastBroadcast());

        CheckPermissionViewActivity camera = grantScreen("Camera");
        request = shadowOf(camera).getLastRequestedPermission();
        // A camera denial opens the app details page with code 11222; granting before that result
        // returns lets the screen store 1111 and finish.
        camera.onRequestPermissionsResult(3000, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowActivity.IntentForResult details = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(11222, details.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.intent.getAction());
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(camera).receiveResult(details.intent, Activity.RESULT_OK, null);
        assertEquals(1111, prefs().getInt("CONSTANTS_CAMERA", 0));
        assertTrue(camera.isFinishing());
    }

    @Test
    public void theStorageScreenStoresNothingOnACancelAndOpensTheSettingsWhenDenied() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        CheckPermissionViewActivity storage = grantScreen("READ_STORAGE");
        // Empty arrays model a cancelled dialog: nothing is stored and the screen stays open.
        storage.onRequestPermissionsResult(4000, new String[0], new int[0]);
        assertEquals(0, prefs().getInt("CONSTANTS_READ_STORAGE", 0));
        assertFalse(storage.isFinishing());

        // The arrays the screen actually requested are reused, so the denial answers its own
        // request and opens app details with code 11222, the same code the camera screen uses.
        String[] asked = shadowOf(storage).getLastRequestedPermission().requestedPermissions;
        storage.onRequestPermissionsResult(4000, asked, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowActivity.IntentForResult details = shadowOf(storage).getNextStartedActivityForResult();
        assertEquals(11222, details.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.intent.getAction());
    }

    @Test
    public void theTouchStripBarStoresItsHeightForTheOverlay() {
        // Setting the seek bar to 30 is expected to store 30 under SLIDE_UP_OFFSET in the "MyPref"
        // file and make the strip's height the _6sdp dimension plus 30; if that dimension were 6
        // px, the height would be 36.
        ActivityController<ControlSlideUpActivity> controller = Robolectric.buildActivity(ControlSlideUpActivity.class).setup();
        ControlSlideUpActivity strip = controller.get();
        // A width above zero shows the strip has been laid out by the end of setup.
        assertTrue("the strip spans the screen", strip.findViewById(R.id.view_touch).getWidth() > 0);
        ((SeekBar) strip.findViewById(R.id.seekbar_slide_up)).setProgress(30);
        // Idling lets any delayed save or layout pass run before the preference and height are
        // read.
        idleFor(10);
        int height = (int) app().getResources().getDimension(R.dimen._6sdp) + 30;
        assertEquals(30, app().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt("SLIDE_UP_OFFSET", 0));
        assertEquals(height, strip.findViewById(R.id.view_touch).getLayoutParams().height);
        // Leaving with back is expected to set RESULT_OK.
        strip.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(strip).getResultCode());

        // A panel service started afterwards reads the stored offset: its overlay strip gets the
        // same height and spans the full width.
        ServiceController<ControlPanelService> service = Host.startPanel();
        View overlayStrip = Host.overlays(service.get()).get(0).findViewById(R.id.view_touch);
        assertEquals(height, overlayStrip.getLayoutParams().height);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, overlayStrip.getLayoutParams().width);
    }

    /**
     * ACTION_START_SERVICE is expected to start ServiceCheckSonyPhone only once KEY_PANEL_STOPPED
     * is true in "MyPref"; with the flag absent no service start is recorded.
     */
    @Test
    public void theReceiverRestartsTheSonyCheckOnlyAfterACameraStopAndToastsMediaKeys() {
        app().sendBroadcast(new Intent("com.calrinia.ACTION_START_SERVICE"));
        idle();
        assertNull(shadowOf(app()).getNextStartedService());

        app().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putBoolean("KEY_PANEL_STOPPED", true).commit();
        app().sendBroadcast(new Intent("com.calrinia.ACTION_START_SERVICE"));
        idle();
        assertEquals(ServiceCheckSonyPhone.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());

        // Media-button broadcasts are sent ordered, as the platform delivers them; the toast names
        // the key action, ACTION_DOWN! or ACTION_UP!.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            Intent key = new Intent(Intent.ACTION_MEDIA_BUTTON)
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, KeyEvent.KEYCODE_MEDIA_PLAY));
            app().sendOrderedBroadcast(key, null);
            idle();
            assertEquals(action == KeyEvent.ACTION_DOWN ? "ACTION_DOWN!" : "ACTION_UP!", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void theSonyCheckPollsEverySecondUntilItStops() {
        // After start and one second of idling, the next main looper task is due exactly 1000 ms
        // ahead, showing the check repeats every second.
        ServiceController<ServiceCheckSonyPhone> check =
                Robolectric.buildService(ServiceCheckSonyPhone.class).create().startCommand(0, 1);
        idleFor(1000);
        assertEquals(1000, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis()
                - android.os.SystemClock.uptimeMillis());
        // Destroying the service broadcasts ACTION_START_SERVICE and ends the polling: a second
        // later the looper is idle and its next scheduled time is zero, meaning no task is queued.
        check.destroy();
        assertEquals("com.calrinia.ACTION_START_SERVICE", lastBroadcast());
        idleFor(1000);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        assertEquals(0, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
    }
}
