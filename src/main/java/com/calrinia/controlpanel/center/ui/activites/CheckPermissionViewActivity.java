/*
 * Launched with a string extra "Intent_For_View" that names what to obtain. For "Audio" it opens
 * the notification policy access screen, and for "Camera" or "READ_STORAGE" it asks for that
 * runtime permission. Results come back through onActivityResult or onRequestPermissionsResult,
 * which store a fixed flag in SharedPrefs under a key for that permission, may send a broadcast,
 * and finish the activity. When the user has denied with "don't ask again", the app details
 * settings screen opens instead, and the flag is stored on return if the permission is then held.
 * The action field is set once from onCreate, and the later callbacks use it to tell camera from
 * storage.
 */
package com.calrinia.controlpanel.center.ui.activites;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.calrinia.controlpanel.center.ads.SharedPrefs;

public class CheckPermissionViewActivity extends AppCompatActivity {
    private static final String TAG = CheckPermissionViewActivity.class.getName();
    /**
     * Set from the launch intent in handleIntentAction; openAppSettings and the 11222 result
     * branch compare it to "Camera" and treat every other value as storage.
     */
    private String action = "";
    private static final String[] CAMERA_PERMISSIONS = {
            Manifest.permission.CAMERA,
    };
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Called once from onCreate; a value other than the three handled strings starts nothing, and
     * since no content view is set the activity simply stays open.
     */
    private void handleIntentAction() {
        this.action = getIntent().getStringExtra("Intent_For_View");
        if (action.equals("Audio")) {
            openNotificationSettings();
        } else if (action.equals("Camera")) {
            requestCameraPermission();
        } else if (action.equals("READ_STORAGE")) {
            requestStoragePermission();
        }
    }

    /**
     * Request code 3000 is what onRequestPermissionsResult matches to store the camera flag and
     * send the camera broadcast.
     */
    private void requestCameraPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 3000);
    }

    /**
     * Request code 22000 is matched in onActivityResult, which stores the audio flag whatever
     * resultCode the settings screen returns.
     */
    private void openNotificationSettings(){
        Intent intent = new Intent(
                Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
        startActivityForResult(intent, 22000);
    }

    /**
     * Request code 4000 tells onRequestPermissionsResult to store the storage flag.
     */
    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, 4000);
    }

    /**
     * Returns early below Android M or when the permission this screen asks for is already
     * granted.
     */
    private void openAppSettings() {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M
                || hasPermissions(action.equals("Camera") ? CAMERA_PERMISSIONS : STORAGE_PERMISSIONS)) {
            return;
        }
        // Opens this app's details page so the user can grant the permission by hand; the return
        // arrives in onActivityResult as request code 11222.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivityForResult(intent, 11222);
    }

    /**
     * Returns false as soon as any listed permission is not granted; below Android M every
     * permission counts as granted, so the result is true, as it also is for an empty array.
     */
    public boolean hasPermissions(@NonNull String... permissions) {
        boolean result = true;
        for (String permission : permissions) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M
                    && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                result = false;
            }
        }
        return result;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Reached on return from the notification policy screen; the flag is written and
            // "CONSTANTS_CAMERA_AUDIO" is broadcast regardless of resultCode, then the activity
            // closes.
            case 22000:
                SharedPrefs.putInt("CONSTANTS_AUDIO", 98765, this);
                sendBroadcast(new Intent("CONSTANTS_CAMERA_AUDIO"));
                finish();
                Log.e(CheckPermissionViewActivity.TAG, "onActivityResult: " + resultCode);
                return;
            case 11222:
                String key;
                int value;
                // The camera flag is stored for a camera request; otherwise the storage flag once
                // storage is granted. When neither is granted the activity stays open.
                if (action.equals("Camera") && hasPermissions(CAMERA_PERMISSIONS)) {
                    key = "CONSTANTS_CAMERA";
                    value = 1111;
                } else if (!hasPermissions(STORAGE_PERMISSIONS)) {
                    return;
                } else {
                    key = "CONSTANTS_READ_STORAGE";
                    value = 2222;
                }
                SharedPrefs.putInt(key, value, this);
                finish();
                return;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                return;
        }
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntentAction();
    }

    /**
     * Only permissions for which the system no longer shows a rationale are counted: granted ones
     * in count, denied ones (the "don't ask again" case) in toAlert. Any toAlert sends the user to
     * app settings. Otherwise the flag is stored only when every permission was counted as
     * granted; for example one camera permission granted gives count 1, equal to
     * permissions.length, so request 3000 stores 1111, broadcasts and finishes.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        int toAlert = 0;
        int count = 0;
        for (int i = 0; i < permissions.length; i++) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                if (ActivityCompat.checkSelfPermission(this, permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                    count++;
                } else {
                    toAlert++;
                }
            }
        }
        if (toAlert != 0) {
            Log.e(TAG, "never_again: ");
            openAppSettings();
        } else if (count == 0 || count != permissions.length) {
            Log.e(TAG, "không xin quyền: ");
        } else {
            Log.e(TAG, "xin quyền: ");
            switch (requestCode) {
                case 3000:
                    SharedPrefs.putInt("CONSTANTS_CAMERA", 1111, this);
                    sendBroadcast(new Intent("CONSTANTS_CAMERA_BROADCAST"));
                    break;
                case 4000:
                    SharedPrefs.putInt("CONSTANTS_READ_STORAGE", 2222, this);
                    break;
                // An unknown request code returns before finish, so the activity is left open.
                default:
                    return;
            }
            finish();
        }
    }
}
