/*
 * Seek bar listener for ControlSlideUpActivity. Each progress change is saved through the
 * activity's saveOffset, and then a SlideUpResizeTask is posted on a new Handler to resize the
 * activity's touch view to match, at least 1 ms later.
 */
package com.calrinia.controlpanel.center.ui.activites;

import android.os.Handler;
import android.widget.SeekBar;

class ControlSlideUpSeekListener implements SeekBar.OnSeekBarChangeListener{
    final ControlSlideUpActivity activity;

    ControlSlideUpSeekListener(ControlSlideUpActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.saveOffset(progress);
        new Handler().postDelayed(new SlideUpResizeTask(this,progress),1);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
