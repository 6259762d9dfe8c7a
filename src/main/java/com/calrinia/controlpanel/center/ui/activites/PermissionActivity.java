/*
 * Onboarding screen for the draw-over-other-apps permission. onCreate binds views, starts
 * AdManager, sends a runtime request through AdsLoader and closes with RESULT_OK if overlays are
 * already allowed; otherwise it shows the current grant state. btn_set_active opens the system
 * overlay settings under request code 1000, and onActivityResult then calls showGranted or
 * showDenied from a fresh permission check. btn_get_start gets enabled styling once both done
 * buttons are visible; tapping it closes the screen in that case and otherwise shows a dialog
 * whose confirm view also opens the overlay settings.
 */
package com.calrinia.controlpanel.center.ui.activites;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calrinia.controlpanel.center.R;
import com.calrinia.controlpanel.center.ads.AdManager;
import com.calrinia.controlpanel.center.ads.ScreenHelper;
import com.calrinia.controlpanel.center.ads.SharedPrefs;
import com.calrinia.controlpanel.center.permission.AdsLoader;

public class PermissionActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = PermissionActivity.class.getName();
    private Button btnPermissionRequestDone,btnGetStart;
    private Button btnSetActive;
    private Button btnSetActiveDone;
    private ImageView ivDot;
    private ImageView tvStatusPermission;

    /**
     * Request code 91 and a PermissionCallbackListener go to AdsLoader. That callback takes no
     * action on the result, so this call changes nothing on this screen.
     */
    private void requestRuntimePermission() {
        AdsLoader.request(PermissionActivity.this, 91, new PermissionCallbackListener(PermissionActivity.this));
    }

    /**
     * On API 23+ with overlays already allowed, the screen records completion and closes. Below
     * API 23 nothing happens here, and restoreOverlayState shows the granted state instead.
     */
    private void finishIfOverlayGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
            finishWithResult();
        }
    }

    /**
     * The status image takes the status bar height only when a positive value is reported;
     * otherwise the layout height stays. The cast means tv_status_permission must sit in a
     * LinearLayout.
     */
    private void applyStatusBarHeight() {
        int statusHeight = ScreenHelper.getStatusBarHeight(this);
        if (statusHeight > 0) {
            LinearLayout.LayoutParams statusLp = (LinearLayout.LayoutParams) tvStatusPermission.getLayoutParams();
            statusLp.height = statusHeight;
            tvStatusPermission.setLayoutParams(statusLp);
        }
        tvStatusPermission.setImageResource(R.color.mautrang);
    }

    private void finishWithResult() {
        SharedPrefs.putBoolean("DONE_START_MAIN", true, PermissionActivity.this);
        setResult(RESULT_OK, getIntent());
        finish();
    }

    /**
     * On API 23+ the granted UI appears only when overlays are allowed; if not, the layout's
     * default button visibility stays. Save_permission_draw is cleared either way. Below API 23
     * overlays need no runtime grant, so the granted state is shown directly.
     */
    private void restoreOverlayState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(PermissionActivity.this)) {
                showGranted();
            }
            SharedPrefs.putBoolean("Save_permission_draw", false, this);
        } else {
            showGranted();
        }
    }

    private void bindViews() {
        this.tvStatusPermission = findViewById(R.id.tv_status_permission);
        this.btnPermissionRequestDone = findViewById(R.id.btn_set_permission_request_done);
        this.btnGetStart = findViewById(R.id.btn_get_start);
        this.btnSetActive = findViewById(R.id.btn_set_active);
        this.btnSetActiveDone = findViewById(R.id.btn_set_active_done);
        this.ivDot = findViewById(R.id.iv_dot);
        setClickListeners();
    }

    private void setClickListeners() {
        btnGetStart.setOnClickListener(this);
        btnSetActive.setOnClickListener(this);
    }

    /**
     * Swaps btn_set_active for its done twin before calling enableNextButton, which reads
     * btnSetActiveDone's visibility; in the other order, the start button would stay disabled on
     * the first grant.
     */
    private void showGranted() {
        btnSetActive.setVisibility(View.GONE);
        btnSetActiveDone.setVisibility(View.VISIBLE);
        enableNextButton();
        SharedPrefs.putBoolean("Save_permission_draw", false, this);
        SharedPrefs.putBoolean("NOT_PERMISSION", true, this);
    }

    private void showDenied() {
        btnSetActive.setVisibility(View.VISIBLE);
        btnSetActiveDone.setVisibility(View.GONE);
        SharedPrefs.putBoolean("PERMISSION", false, this);
        SharedPrefs.putBoolean("NOT_PERMISSION", false, this);
    }

    /**
     * Nothing in this class changes btnPermissionRequestDone, so its visibility comes from the
     * layout. If either check fails, btnGetStart keeps its current state.
     */
    private void enableNextButton() {
        if(btnSetActiveDone.getVisibility() == View.VISIBLE
                && btnPermissionRequestDone.getVisibility() == View.VISIBLE){
            btnGetStart.setEnabled(true);
            btnGetStart.setTextColor(Color.parseColor("#ffffff"));
            ivDot.setImageResource(R.drawable.dot_true);
            btnGetStart.setBackgroundResource(R.drawable.bg_next);

        }
    }
    /**
     * Package-private so PermissionDialogClickListener can call it. It opens this app's overlay
     * settings page with request code 1000, which onActivityResult matches. It does nothing below
     * API 23 or when overlays are already allowed.
     */
    final void openOverlaySettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 1000);
            }
        }
    }
    /**
     * The dialog is built first but shown only while setup is incomplete. When both done buttons
     * are visible, the screen returns RESULT_OK and closes instead, without writing
     * DONE_START_MAIN as finishWithResult does.
     */
    private void showEnableDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_enable_permission);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.findViewById(R.id.tv_dong_y_dialog).setOnClickListener(new PermissionDialogClickListener(this,dialog));
        if(btnSetActiveDone.getVisibility() == View.VISIBLE
                && btnPermissionRequestDone.getVisibility() == View.VISIBLE){
            setResult(RESULT_OK, getIntent());
            finish();
        }else{
            dialog.show();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 1000) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
            setResult(RESULT_OK, getIntent());
            showGranted();

        } else {
            showDenied();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_start:
                showEnableDialog();
                break;
            case R.id.btn_set_active:
                openOverlaySettings();
                break;
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // applyStatusBarHeight sizes tv_status_permission to cover the translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_permission);
        AdManager.start(this);
        bindViews();

        requestRuntimePermission();

        // finish() only schedules closing, so the setup steps below still run in this onCreate
        // even when the screen is about to close.
        finishIfOverlayGranted();

        restoreOverlayState();

        applyStatusBarHeight();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



}
