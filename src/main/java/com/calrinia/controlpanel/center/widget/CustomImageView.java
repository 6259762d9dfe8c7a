/*
 * Makes an ImageView grow to 1.05 on both axes over 80 ms when pressed and return to 1 on release
 * or cancel. It then leaves clicks and all other handling to the base ImageView, whose result it
 * returns.
 */
package com.calrinia.controlpanel.center.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CustomImageView extends ImageView {
    public CustomImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                ObjectAnimator objectAnimator =  ObjectAnimator.ofFloat(this, "scaleX", new float[]{1.05f});
                objectAnimator.setDuration(80);
                objectAnimator.start();
                objectAnimator =  ObjectAnimator.ofFloat(this, "scaleY", new float[]{1.05f});
                objectAnimator.setDuration(80);
                objectAnimator.start();
                break;
            // Moves keep the enlarged scale until the gesture ends.
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                objectAnimator =  ObjectAnimator.ofFloat(this, "scaleX", new float[]{1f});
                objectAnimator.setDuration(80);
                objectAnimator.start();
                objectAnimator =  ObjectAnimator.ofFloat(this, "scaleY", new float[]{1f});
                objectAnimator.setDuration(80);
                objectAnimator.start();
                break;
            case MotionEvent.ACTION_CANCEL:
                objectAnimator =  ObjectAnimator.ofFloat(this, "scaleX", new float[]{1f});
                objectAnimator.setDuration(80);
                objectAnimator.start();
                objectAnimator =  ObjectAnimator.ofFloat(this, "scaleY", new float[]{1f});
                objectAnimator.setDuration(80);
                objectAnimator.start();
                break;
        }
        // The base result decides whether later events of the gesture reach this view. If it
        // returns false for the press, no up or cancel arrives here to restore the scale.
        return super.onTouchEvent(event);
    }
}
