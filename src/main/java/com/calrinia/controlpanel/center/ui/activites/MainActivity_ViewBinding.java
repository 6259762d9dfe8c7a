/*
 * Connects MainActivity's @BindView fields and clickable rows to the views in the given layout.
 * The constructor looks up each id in source; for clickable rows it casts the view into the target
 * field where one exists, keeps the view in a private field and gives it a listener built from
 * this binding and the target. The banner container and the four switches are assigned without a
 * listener, while four rows get a listener but no target field. unbind clears the target and then
 * the kept views, so it only does work after the constructor has run and on its first call.
 */
package com.calrinia.controlpanel.center.ui.activites;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrinia.controlpanel.center.R;
import com.suke.widget.SwitchButton;

/**
 * One instance serves one target; the private view fields exist only so unbind can remove the
 * listeners set in the constructor.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as released.
     */
    private MainActivity target;


    private View rateAppView;
    private View feedBackView;

    private View shareAppView;

    private View colorView;

    private View sizeView;

    private View favoriteView;

    private View privacyPolicyView;
    private View positionView;

    private View controlCenterStatusView;

    private View vibrateView;

    private View controllerMusicView;

    private View tapOpenPanelView;

    private View showOnLockScreenView;
    private View rateAppRowView;


    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the given description when the id isn't in
        // source, so every listed id must exist in that layout.
        view = Utils.findRequiredView(source, R.id.iv_rate_app_main_activity, "field 'ivRateApp' and method 'onClick'");
        // castView checks the found view against the expected class, so a changed view type fails
        // here instead of where the field is used.
        target.ivRateApp = Utils.castView(view, R.id.iv_rate_app_main_activity, "field 'ivRateApp'", ImageView.class);
        rateAppView=view;
        view.setOnClickListener(new MainActivityRateAppClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.iv_feed_back_app_main_activity, "field 'ivFeedBack' and method 'onClick'");
        target.ivFeedBack = Utils.castView(view, R.id.iv_feed_back_app_main_activity, "field 'ivFeedBack'", ImageView.class);
        feedBackView=view;
        view.setOnClickListener(new MainActivityFeedBackClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.iv_share_app_main_activity, "field 'ivShareApp' and method 'onClick'");
        target.ivShareApp = Utils.castView(view, R.id.iv_share_app_main_activity, "field 'ivShareApp'", ImageView.class);
        shareAppView=view;
        view.setOnClickListener(new MainActivityShareAppClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.rl_position, "field 'rlPosition' and method 'onClick'");
        target.rlPosition = Utils.castView(view, R.id.rl_position, "field 'rlPosition'", RelativeLayout.class);
        positionView=view;
        view.setOnClickListener(new MainActivityPositionClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.rl_color, "field 'rlColor' and method 'onClick'");
        target.rlColor = Utils.castView(view, R.id.rl_color, "field 'rlColor'", RelativeLayout.class);
        colorView=view;
        view.setOnClickListener(new MainActivityColorClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.rl_size, "field 'rlSize' and method 'onClick'");
        target.rlSize = Utils.castView(view, R.id.rl_size, "field 'rlSize'", RelativeLayout.class);
        sizeView=view;
        view.setOnClickListener(new MainActivitySizeClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.rl_controller_music, "field 'rlControllerMusic' and method 'onClick'");
        target.rlControllerMusic = Utils.castView(view, R.id.rl_controller_music, "field 'rlControllerMusic'", RelativeLayout.class);
        controllerMusicView=view;
        view.setOnClickListener(new MainActivityControllerMusicClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.rl_rate_app_main_activity, "field 'rlRateApp' and method 'onClick'");
        target.rlRateApp = Utils.castView(view, R.id.rl_rate_app_main_activity, "field 'rlRateApp'", RelativeLayout.class);
        // The rate row gets its own kept field and listener, separate from the rate icon, though
        // both ids are listed in MainActivity's @OnClick.
        rateAppRowView=view;
        view.setOnClickListener(new MainActivityRateAppRowClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.rl_policy_main_activity, "field 'rlPrivacyPolicy' and method 'onClick'");
        target.rlPrivacyPolicy = Utils.castView(view, R.id.rl_policy_main_activity, "field 'rlPrivacyPolicy'", RelativeLayout.class);
        privacyPolicyView=view;
        view.setOnClickListener(new MainActivityPrivacyPolicyClickListener(this,target));
        // Fetched by type without a listener; MainActivity attaches the switch listeners itself in
        // setSwitchListeners.
        target.lnBannerAds = Utils.findRequiredViewAsType(source, R.id.ln_banner_activity_main, "field 'lnBannerAds'", LinearLayout.class);
        target.swTapOpenPanel =  Utils.findRequiredViewAsType(source, R.id.sw_tap_open_panel, "field 'swTapOpenPanel'",
                SwitchButton.class);
        target.swVibrate =  Utils.findRequiredViewAsType(source, R.id.sw_vibrate, "field 'swVibrate'", SwitchButton.class);
        target.swShowOnLockScreen =  Utils.findRequiredViewAsType(source, R.id.sw_show_on_lockscreen, "field 'swShowOnLockScreen'",
               SwitchButton.class);
        target.swEnablePanel = Utils.findRequiredViewAsType(source, R.id.sw_enable_panel, "field 'swEnablePanel'",
                SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.rl_controller_favorite, "field 'rllFavorite' and method 'onClick'");
        target.rllFavorite = Utils.castView(view, R.id.rl_controller_favorite, "field 'rllFavorite'", RelativeLayout.class);
        favoriteView=view;
        view.setOnClickListener(new MainActivityFavoriteClickListener(this,target));
        // These four rows have no field in MainActivity, so they are kept only here for unbind.
        controlCenterStatusView=Utils.findRequiredView(source, R.id.rl_control_center_status, "method 'onClick'");
        controlCenterStatusView.setOnClickListener(new MainActivityControlCenterStatusClickListener(this,target));
        vibrateView=Utils.findRequiredView(source, R.id.rl_vibrate, "method 'onClick'");
        vibrateView.setOnClickListener(new MainActivityVibrateClickListener(this,target));
        tapOpenPanelView=Utils.findRequiredView(source, R.id.rl_tap_open_panel, "method 'onClick'");
        tapOpenPanelView.setOnClickListener(new MainActivityTapOpenPanelClickListener(this,target));
        showOnLockScreenView=Utils.findRequiredView(source, R.id.rl_show_on_lockscreen, "method 'onClick'");
        showOnLockScreenView.setOnClickListener(new MainActivityShowOnLockScreenClickListener(this,target));


    }

    @Override
    public void unbind() {
        // Drops the listeners and references so the activity can be released
        if (target == null) {
            return;
        }
        // Clearing target first makes any later unbind call return at the null check.
        target = null;
        // Only views kept in this class are released; the fields already assigned on the activity
        // keep their views.
        rateAppView.setOnClickListener(null);
        rateAppView = null;
        feedBackView.setOnClickListener(null);
        feedBackView = null;
        shareAppView.setOnClickListener(null);
        shareAppView = null;
        positionView.setOnClickListener(null);
        positionView = null;
        colorView.setOnClickListener(null);
        colorView = null;
        sizeView.setOnClickListener(null);
        sizeView = null;
        controllerMusicView.setOnClickListener(null);
        controllerMusicView = null;
        rateAppRowView.setOnClickListener(null);
        rateAppRowView = null;
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
        favoriteView.setOnClickListener(null);
        favoriteView = null;
        controlCenterStatusView.setOnClickListener(null);
        controlCenterStatusView = null;
        vibrateView.setOnClickListener(null);
        vibrateView = null;
        tapOpenPanelView.setOnClickListener(null);
        tapOpenPanelView = null;
        showOnLockScreenView.setOnClickListener(null);
        showOnLockScreenView = null;
    }
}
