/*
 * Makes a LinearLayout grow to 1.05 while a press lands anywhere in it, children included, and
 * return to scale 1 on release or cancel. The animation runs in dispatchTouchEvent before the
 * event is passed on, so it happens even for touches a child handles. touchEnabled, read from
 * index 0 of Styleables.LinearView with a default of true, decides whether the event reaches the
 * children and the layout's own handling. When it is false the layout still animates but swallows
 * the event.
 */
package com.calrinia.controlpanel.center.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.calrinia.controlpanel.center.Styleables;

public class CustomLinerLayout extends LinearLayout {
    /**
     * Fixed at construction from the layout attribute; nothing shown changes it afterwards.
     */
    private  boolean touchEnabled;
    public CustomLinerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, Styleables.LinearView);
        // When the attribute is absent the default of true keeps normal touch delivery.
        touchEnabled = mTypedArray.getBoolean(0,true);
        mTypedArray.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
               // Scaling here rather than in onTouchEvent makes a press on any child enlarge the
               // whole layout.
               ObjectAnimator objectAnimator =  ObjectAnimator.ofFloat(this, "scaleX", new float[]{1.05f});
               objectAnimator.setDuration(80);
               objectAnimator.start();
               objectAnimator =  ObjectAnimator.ofFloat(this, "scaleY", new float[]{1.05f});
                objectAnimator.setDuration(80);
                objectAnimator.start();
                break;
            // Moves keep the enlarged scale.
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
        Log.d("TAG", "dispatchTouchEvent: "+touchEnabled);
        // When disabled, the touch is consumed without reaching the children
        if (touchEnabled) {
            return super.dispatchTouchEvent(event);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Interception is left to LinearLayout, so children receive events whenever touchEnabled
        // passes them on.
        return super.onInterceptTouchEvent(ev);
    }
}
