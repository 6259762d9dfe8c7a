/*
 * Builds the scale-and-fade animation sets used to show and hide a dialog. It also holds small
 * helpers that convert dp to pixels, start an activity by class and send a broadcast with only an
 * action. Both animation builders share DURATION and the 0.8 scale pivoted on the view's centre,
 * so hiding mirrors showing.
 */
package com.calrinia.controlpanel.center.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

public class DialogAnimationFactory {
    /**
     * Length of both animation sets in ms; changing it changes show and hide together.
     */
    private static final long DURATION = 200;

    /** Grows and fades the dialog in from its centre. */
    public static AnimationSet createShowAnimation(Context context) {
        // true makes the set share one interpolator, so the scale and the fade move in step.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(0.8f, 1f, 0.8f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(DURATION);
        return set;
    }

    /** Shrinks and fades the dialog out; it stays hidden when the animation ends. */
    public static AnimationSet createHideAnimation(Context context) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(1f, 0.8f, 1f, 0.8f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(DURATION);
        set.setFillAfter(true);
        return set;
    }

    /** Converts a length in dp to pixels on this device. */
    public static float convertDimension(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static void openActivity(Activity activity, Class<?> activityClass) {
        activity.startActivity(new Intent(activity, activityClass));
    }

    public static void sendAction(Context context, String action) {
        context.sendBroadcast(new Intent(action));
    }
}
