/*
 * Binds a radio group of timeout options to Settings.System.SCREEN_OFF_TIMEOUT. The constructor
 * checks the option whose tag equals the current value. The change listener is attached only after
 * that, so the preselection neither writes the setting nor closes the chooser.
 */
package com.calrinia.controlpanel.center.constant;

import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioGroup;

import com.calrinia.controlpanel.center.R;
import com.calrinia.controlpanel.center.ui.view.Slidepager;

/**
 * The screen-timeout chooser laid over the panel. Each option's tag is its timeout in ms; choosing
 * one writes it to the system setting, closes the chooser and reports true, closing it without a
 * choice reports false.
 */
public class TimeoutScreen implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    private final Context context;
    private final View view;
    private final Slidepager slidePager;
    private ToggleCallback callback;

    public TimeoutScreen(Context context, View view, Slidepager slidePager) {
        this.context = context;
        this.view = view;
        this.slidePager = slidePager;
        RadioGroup options = view.findViewById(R.id.rg_timeout);
        // Read as text so it can be compared with the String tags; a missing setting gives 0,
        // which matches no option unless one is tagged "0".
        String current = String.valueOf(Settings.System.getInt(context.getContentResolver(),
                Settings.System.SCREEN_OFF_TIMEOUT, 0));
        for (int i = 0; i < options.getChildCount(); i++) {
            if (current.equals(options.getChildAt(i).getTag())) {
                options.check(options.getChildAt(i).getId());
            }
        }
        options.setOnCheckedChangeListener(this);
        view.findViewById(R.id.iv_timeout_close).setOnClickListener(this);
    }

    public void setCallback(ToggleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tag must be a String of decimal digits: a tag "30000" writes 30000 ms, and a tag of
        // another type fails the cast.
        int timeout = Integer.parseInt((String) group.findViewById(checkedId).getTag());
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, timeout);
        close(true);
    }

    @Override
    public void onClick(View v) {
        close(false);
    }

    private void close(boolean changed) {
        // Removed from the pager before the callback runs, so the callback sees the chooser
        // already gone.
        slidePager.removeView(view);
        if (callback != null) {
            callback.onToggled(changed);
        }
    }
}
