/*
 * ButterKnife-style binding for SettingsActivity. The constructor finds each view in source by id,
 * checks its type and assigns it to the activity's fields, then wires the back icon to a
 * SettingsClickListener that calls SettingsActivity.onClick. If an id is missing from the layout,
 * Utils throws an exception naming the field. The back view is also kept in ivBackView.
 */
package com.calrinia.controlpanel.center.ui.activites;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrinia.controlpanel.center.R;
import com.calrinia.controlpanel.center.ui.customseekbar.CustomSeekBar;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;
    private View ivBackView;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;
        target.rbDown = Utils.findRequiredViewAsType(source, R.id.rb_down, "field 'rbDown'", RadioButton.class);
        target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rb_left, "field 'rbLeft'", RadioButton.class);
        target.rbRight = Utils.findRequiredViewAsType(source, R.id.rb_right, "field 'rbRight'", RadioButton.class);
        target.rbTop = Utils.findRequiredViewAsType(source, R.id.rb_top, "field 'rbTop'", RadioButton.class);
        target.sbSize = Utils.findRequiredViewAsType(source, R.id.sb_size_panel, "field 'sbSize'", AppCompatSeekBar.class);
        target.sbColor = Utils.findRequiredViewAsType(source, R.id.sb_color_follow_panel, "field 'sbColor'", CustomSeekBar.class);
        // The description names both the field and the method, so a missing view reports both
        // uses; castView then requires the view to be an ImageView.
        View view = Utils.findRequiredView(source, R.id.iv_back_settings_size_activity, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back_settings_size_activity, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new SettingsClickListener(this, target));
    }

    @Override
    public void unbind() {
    }

}
