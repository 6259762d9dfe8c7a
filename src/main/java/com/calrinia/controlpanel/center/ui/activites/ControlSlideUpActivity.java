/*
 * Lets the user set a pixel offset that is added to the height of a touch view. On create it reads
 * the saved offset from the "MyPref" preferences, sizes the view to the _6sdp dimension plus that
 * offset, and puts the same value on the seek bar. ControlSlideUpSeekListener receives this
 * activity and can store new values through saveOffset. Back returns RESULT_OK with an empty
 * intent.
 */
package com.calrinia.controlpanel.center.ui.activites;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.calrinia.controlpanel.center.R;
import com.calrinia.controlpanel.center.constant.ActionConstants;

public class ControlSlideUpActivity extends Activity {
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private SeekBar seekBar;
    private FrameLayout sliderLayout;
    ImageView touchView;

    private void initViews() {
        int savedOffset = getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt(ActionConstants.SLIDE_UP_OFFSET, 0);
        this.sliderLayout = findViewById(R.id.fr_layout_sile_up);
        this.seekBar = findViewById(R.id.seekbar_slide_up);
        this.touchView = findViewById(R.id.view_touch);
        // The height is the base dimension in pixels, truncated to int, plus the offset; for
        // example a base of 12.0 px with a saved 30 gives 42 px, with the width set to
        // MATCH_PARENT.
        this.touchView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int)
                getResources().getDimension(R.dimen._6sdp) + savedOffset));
        this.seekBar.setProgress(savedOffset);
        this.seekBar.setOnSeekBarChangeListener(new ControlSlideUpSeekListener(this));
    }

    /**
     * Commits synchronously, so the value is on disk when this returns; the touch view's height is
     * not changed here.
     */
    public void saveOffset(int offset) {
        this.preferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        this.editor = this.preferences.edit();
        this.editor.putInt(ActionConstants.SLIDE_UP_OFFSET, offset);
        this.editor.commit();
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // receives the default cancelled result.
        setResult(RESULT_OK, new Intent());
        super.onBackPressed();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.control_slide_up);
        initViews();
    }
}
