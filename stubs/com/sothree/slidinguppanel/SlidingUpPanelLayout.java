/*
 * Stand-in for AndroidSlidingUpPanel's SlidingUpPanelLayout, in the form the overlay calls it
 * (setIsTouch is not in any served version). Small but working: the second child is the panel,
 * shown when expanded and gone when collapsed; a downward drag on the open panel collapses it
 * unless a child (a seek bar) is being touched.
 */
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingUpPanelLayout extends FrameLayout {
    public enum PanelState {
        EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        /** The panel has collapsed. */
        void onPanelCollapsed(View panel);

        /** The panel has expanded. */
        void onPanelExpanded(View panel);

        /** The panel is anchored. */
        void onPanelAnchored(View panel);

        /** The panel is hidden. */
        void onPanelHidden(View panel);
    }

    private PanelState state = PanelState.COLLAPSED;
    private PanelSlideListener listener;
    private boolean isTouch;
    private float downY;

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(1).setVisibility(GONE);
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        this.listener = listener;
    }

    /** True while a child is being touched, so that its drags are not taken for the panel's. */
    public void setIsTouch(boolean isTouch) {
        this.isTouch = isTouch;
    }

    public PanelState getPanelState() {
        return state;
    }

    public void setPanelState(PanelState newState) {
        if (newState == state) {
            return;
        }
        state = newState;
        View panel = getChildAt(1);
        boolean open = newState == PanelState.EXPANDED || newState == PanelState.ANCHORED;
        panel.setVisibility(open ? VISIBLE : GONE);
        if (listener == null) {
            return;
        }
        listener.onPanelSlide(panel, open ? 1f : 0f);
        switch (newState) {
            case EXPANDED:
                listener.onPanelExpanded(panel);
                break;
            case COLLAPSED:
                listener.onPanelCollapsed(panel);
                break;
            case ANCHORED:
                listener.onPanelAnchored(panel);
                break;
            case HIDDEN:
                listener.onPanelHidden(panel);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && state == PanelState.EXPANDED && !isTouch
                && ev.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop() * 4) {
            setPanelState(PanelState.COLLAPSED);
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
