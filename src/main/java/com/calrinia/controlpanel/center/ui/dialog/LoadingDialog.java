/*
 * A dialog that shows a message set by setMessage and can run show and hide animations on its
 * content frame. When animated is true, onStart plays the show animation and dismiss plays the
 * hide animation, whose listener posts a DismissRunnable that ends in dismissNow and the base
 * Dialog.dismiss; otherwise dismiss closes at once. Back closes it only after
 * setBackPressable(true), and titles are ignored.
 */
package com.calrinia.controlpanel.center.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import com.calrinia.controlpanel.center.R;
import com.calrinia.controlpanel.center.ads.DialogAnimationFactory;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        this(context, 0);
    }

    View rootView;
    private TextView contentText;
    private CharSequence message;
    private AnimationSet showAnimation, hideAnimation;
    private boolean animated;
    private boolean backPressable;

    /**
     * themeResId is not passed on, so every instance uses R.style.loading_dialog_style; the
     * animations are built here, before onCreate has set rootView.
     */
    public LoadingDialog(Context context, int themeResId) {
        super(context, R.style.loading_dialog_style);
        initAnimations();
    }

    /**
     * Package-private route to the base dismiss, used by DismissRunnable after the hide animation;
     * calling the overridden dismiss here would start the hide animation again.
     */
    final void dismissNow() {
        super.dismiss();
    }

    private void initAnimations() {
        showAnimation = DialogAnimationFactory.createShowAnimation(getContext());
        hideAnimation = DialogAnimationFactory.createHideAnimation(getContext());
        setupAnimationListener();
    }

    private void startShowAnimation(boolean animated) {
        if (animated) {
            rootView.startAnimation(showAnimation);
        }
    }

    private void setupAnimationListener() {
        hideAnimation.setAnimationListener(new LoadingAnimationListener(this));
    }

    /**
     * With animated true this needs rootView, which exists only after onCreate.
     */
    private void startHideAnimation(boolean animated) {
        if (animated) {
            rootView.startAnimation(hideAnimation);
        } else {
            super.dismiss();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Do nothing
    }

    @Override
    public void setTitle(int titleId) {
        // Goes through setTitle(CharSequence), which ignores it, so resource titles are dropped as
        // well.
        setTitle(super.getContext().getText(titleId));
    }

    /**
     * The text is copied into the view only in onCreate, so it must be set before the dialog is
     * first shown.
     */
    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setBackPressable(boolean backPressable) {
        this.backPressable = backPressable;
    }

    @Override
    public void dismiss() {
        // An IllegalArgumentException thrown while dismissing is printed and swallowed, so the
        // caller does not crash.
        try {
            startHideAnimation(animated);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * When backPressable is false the back key is consumed and the dialog stays open.
     */
    @Override
    public void onBackPressed() {
        if (backPressable) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = View.inflate(getContext(), R.layout.dialog_loading, null);
        setContentView(v);
        // The animations run on the window's content frame, not only on the inflated layout.
        rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        contentText = v.findViewById(R.id.dialog_loading_content);
        contentText.setText(message);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        startShowAnimation(animated);
    }
}
