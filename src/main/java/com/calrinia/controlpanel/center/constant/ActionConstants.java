package com.calrinia.controlpanel.center.constant;

/**
 * Broadcast actions, extras and preference keys shared by the panel, the services and the screens.
 */
public class ActionConstants {
    /**
     * The panel's receiver collapses it on this action, so every action sent to close the panel
     * carries it.
     */
    public static final String ACTION_COLLAPSE_PANEL = "ACTION_COLLLAPERD";
    public static final String ACTION_APP_LAUNCHED = ACTION_COLLAPSE_PANEL;
    public static final String ACTION_CLOSE_PANEL = ACTION_COLLAPSE_PANEL;
    public static final String ACTION_UPDATE = ACTION_COLLAPSE_PANEL;
    public static final String ACTION_BACK_PRESSED = ACTION_COLLAPSE_PANEL;
    public static final String ACTION_STOP_PANEL = ACTION_COLLAPSE_PANEL;
    public static final String ACTION_TOUCH_ON = "view_touch0_ON";
    public static final String ACTION_TOUCH_OFF = "view_touch0_OFF";
    public static final String EXTRA_SERVICE = "EXTRA_SERVICE";
    /** Set in "MyPref" while the panel is stopped for the Sony camera. */
    public static final String KEY_PANEL_STOPPED = "KEY_PANEL_STOPPED";
    /** The touch strip's extra height in "MyPref", written by ControlSlideUpActivity. */
    public static final String SLIDE_UP_OFFSET = "SLIDE_UP_OFFSET";
    public static final String KEY_TOUCH_HEIGHT = SLIDE_UP_OFFSET;
}
