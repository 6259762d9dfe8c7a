/*
 * Panel settings screen. ButterKnife binds the position radios, the size and color seek bars and
 * the back icon, then restorePanelState loads saved values from SharedPrefs before any listener is
 * attached. Checking a position radio stores POSITION_PANEL as 0 to 3 and sends
 * UPDATE_POSITION_PANEL through DialogAnimationFactory.sendAction. Moving the size bar stores
 * PROGRESS_SIZE_PANEL and notifies ListenerRegistry right away. A static field holds the live
 * instance from onCreate or onStart until onDestroy, and an interstitial for the "setting" slot is
 * preloaded on every start.
 */
package com.calrinia.controlpanel.center.ui.activites;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrinia.controlpanel.center.R;
import com.calrinia.controlpanel.center.ads.AdManager;
import com.calrinia.controlpanel.center.ads.DialogAnimationFactory;
import com.calrinia.controlpanel.center.ads.SharedPrefs;
import com.calrinia.controlpanel.center.panel.ListenerRegistry;
import com.calrinia.controlpanel.center.ui.customseekbar.CustomSeekBar;
import com.calrinia.controlpanel.center.ui.dialog.LoadingDialog;

public class SettingsActivity extends AppCompatActivity implements
        CompoundButton.OnCheckedChangeListener,
        SeekBar.OnSeekBarChangeListener{

    /**
     * Assigned by SettingsActivity_ViewBinding, which ButterKnife.bind creates. These fields are
     * package-private so that class can set them directly.
     */
    @BindView(R.id.rb_down)
    RadioButton rbDown;
    @BindView(R.id.rb_left)
    RadioButton rbLeft;
    @BindView(R.id.rb_right)
    RadioButton rbRight;
    @BindView(R.id.rb_top)
    RadioButton rbTop;
    @BindView(R.id.sb_size_panel)
    AppCompatSeekBar sbSize;
    @BindView(R.id.iv_back_settings_size_activity)
    ImageView ivBack;
    @BindView(R.id.sb_color_follow_panel)
    CustomSeekBar sbColor;
    private LoadingDialog loadingDialog;
    /**
     * Set in onCreate and onStart and cleared in onDestroy; nothing in this file reads it.
     */
    private static SettingsActivity instance;

    /**
     * Must run before bindListeners. Otherwise setting progress and checked state here would fire
     * onProgressChanged and onCheckedChanged, which would write the same values back and send
     * update actions. Saved positions map 0 down, 1 left, 2 right and 3 top; any other value, such
     * as 7, leaves every radio as the layout set it.
     */
    private void restorePanelState() {
        sbColor.setColor(SharedPrefs.getInt("COLOR_PANEL", SettingsActivity.this));
        sbSize.setProgress(SharedPrefs.getInt("PROGRESS_SIZE_PANEL", SettingsActivity.this));
        int savedPosition = SharedPrefs.getInt("POSITION_PANEL", SettingsActivity.this);
        if (savedPosition == 0) {
            rbDown.setChecked(true);
        } else if (savedPosition == 1) {
            rbLeft.setChecked(true);
        } else if (savedPosition == 2) {
            rbRight.setChecked(true);
        } else if (savedPosition == 3) {
            rbTop.setChecked(true);
        }
    }
    /**
     * A failure while creating the dialog is printed and swallowed, which leaves loadingDialog
     * null.
     */
    private void createLoadingDialog(){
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
     * sbColor gets no listener, so the color bar only shows the saved COLOR_PANEL value and never
     * writes it.
     */
    private void bindListeners() {
        this.rbDown.setOnCheckedChangeListener(this);
        this.rbLeft.setOnCheckedChangeListener(this);
        this.rbRight.setOnCheckedChangeListener(this);
        this.sbSize.setOnSeekBarChangeListener(this);
        this.rbTop.setOnCheckedChangeListener(this);
    }

    private void preloadInterstitial(){
        AdManager.preloadInterstitial(this,"setting");
    }
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.rb_down:
                if (isChecked) {
                    rbDown.setChecked(true);
                    SharedPrefs.putInt("POSITION_PANEL", 0, this);
                    DialogAnimationFactory.sendAction(this, "UPDATE_POSITION_PANEL");
                    return;
                }
                rbDown.setChecked(false);
                return;
            case R.id.rb_left:
                if (isChecked) {
                    rbLeft.setChecked(true);
                    SharedPrefs.putInt("POSITION_PANEL", 1, this);
                    DialogAnimationFactory.sendAction(this, "UPDATE_POSITION_PANEL");
                    return;
                }
                rbLeft.setChecked(false);
                return;
            case R.id.rb_right:
                if (isChecked) {
                    rbRight.setChecked(true);
                    SharedPrefs.putInt("POSITION_PANEL", 2, this);
                    DialogAnimationFactory.sendAction(this, "UPDATE_POSITION_PANEL");
                    return;
                }
                rbRight.setChecked(false);
                return;
            case R.id.rb_top:
                if (isChecked) {
                    rbTop.setChecked(true);
                    SharedPrefs.putInt("POSITION_PANEL", 3, this);
                    DialogAnimationFactory.sendAction(this, "UPDATE_POSITION_PANEL");
                    return;
                }
                rbTop.setChecked(false);
                return;
            default:
                return;
        }
    }

    /**
     * Reached through SettingsClickListener for the back icon only, and closes the screen just as
     * onBackPressed does.
     */
    @OnClick({R.id.iv_back_settings_size_activity})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back_settings_size_activity) {
            finish();
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_size);
        // ButterKnife.bind must come before restorePanelState and bindListeners, since both use
        // the bound view fields.
        instance = this;
        ButterKnife.bind(this);
        restorePanelState();
        bindListeners();
        createLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.sb_size_panel) {
            sbSize.setProgress(progress);
            SharedPrefs.putInt("PROGRESS_SIZE_PANEL", progress, this);
            ListenerRegistry.notifySizeChanged(progress);
        }
    }

    @Override
    protected void onStart() {
        // Runs on every start, not only the first, so returning to this screen preloads again and
        // sets instance again.
        super.onStart();
        preloadInterstitial();
        instance = this;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {

        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {

        }
    }
}
