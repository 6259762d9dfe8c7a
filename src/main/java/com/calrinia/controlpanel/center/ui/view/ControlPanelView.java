/*
 * Builds an overlay panel from the popup_control layout: an edge handle the user pulls, a
 * sliding-up panel, and a page that PagerControlPanel fills. The handle's side and color come from
 * the "POSITION_PANEL" and "COLOR_PANEL" preferences. Color and size updates arrive through
 * ListenerRegistry, and broadcasts collapse the panel or change the handle. Package-private fields
 * are shared with listener classes that get this view as owner, and the receiver registered in the
 * constructor is unregistered through release or onViewRemoved.
 */
package com.calrinia.controlpanel.center.ui.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calrinia.controlpanel.center.R;
import com.calrinia.controlpanel.center.ads.SharedPrefs;
import com.calrinia.controlpanel.center.ads.WindowParams;
import com.calrinia.controlpanel.center.constant.ActionConstants;
import com.calrinia.controlpanel.center.constant.PagerControlPanel;
import com.calrinia.controlpanel.center.panel.ListenerRegistry;
import com.calrinia.controlpanel.center.panel.ProgressListener;
import com.calrinia.controlpanel.center.services.ControlPanelService;
import com.calrinia.controlpanel.center.widget.CustomLinerLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import me.relex.circleindicator.CircleIndicator;

public class ControlPanelView extends BackButtonLayout
        implements View.OnClickListener, ProgressListener {
    static final String TAG = "com.calrinia.controlpanel.center.ui.view.c";
    /**
     * Fields without private are read by the listener classes in this package through their owner
     * reference.
     */
    Slidepager slidePager;
    private final LayoutInflater inflater;
    View pagerView;
    /**
     * Set once a tap on the left handle opens the panel full screen.
     */
    boolean isExpanded = false;
    Vibrator vibrator;
    Context context;
    WindowManager windowManager;
    CircleIndicator indicator;
    ImageView bottomImage, leftImage, rightImage;
    LinearLayout panelContent;
    SlidingUpPanelLayout slidingPanel;
    private View touchView, rootView;
    private RelativeLayout mainLayout;
    private FrameLayout bottomFrame, topFrame, leftFrame, rightFrame;
    CustomLinerLayout dragHandle;
    private ImageView topImage;
    float touchDownX = 0, touchDownY = 0;
    PagerControlPanel pagerControlPanel;

    /**
     * Registered three times in the constructor with different actions; a single
     * unregisterReceiver removes all of its filters.
     */
    public BroadcastReceiver receiver = new PanelBroadcastReceiver(this);

    @SuppressLint("InflateParams")
    public ControlPanelView(Context context, WindowManager windowManager) {
        super(context);
        this.context = context;
        vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        IntentFilter filter = new IntentFilter(ActionConstants.ACTION_COLLAPSE_PANEL);
        this.context.registerReceiver(this.receiver, filter);
        this.windowManager = windowManager;
        inflater = LayoutInflater.from(context);
        // setupViews must finish before the registry listener is added, because onColorChanged and
        // onSizeChanged use the handle views it finds.
        setupViews();
        // Lets seek-bar moves recolor the handles through onColorChanged. The listeners are cleared in
        // onViewRemoved.
        ListenerRegistry.addListener(this);
        IntentFilter touchOnFilter = new IntentFilter(ActionConstants.ACTION_TOUCH_ON);
        context.registerReceiver(receiver, touchOnFilter);
        IntentFilter touchOffFilter = new IntentFilter(ActionConstants.ACTION_TOUCH_OFF);
        context.registerReceiver(receiver, touchOffFilter);


    }

    @SuppressLint("InflateParams")
    private void setupViews() {
        // Each new view resets the stored handle position to 0, so applyPanelColor below colors
        // the bottom handle and the panel starts at the bottom edge.
        SharedPrefs.putInt("POSITION_PANEL", 0, context);
        rootView = inflater.inflate(R.layout.popup_control, this);
        slidePager = rootView.findViewById(R.id.slide_pager_lock_bot_slide);
        dragHandle = rootView.findViewById(R.id.lnl_pager_control_panel_music);
        bottomFrame = rootView.findViewById(R.id.fr_layout_sile_up);
        topFrame = rootView.findViewById(R.id.fl_sile_up_top);
        bottomImage = rootView.findViewById(R.id.iv_panel_bottom_view);
        leftFrame = rootView.findViewById(R.id.fl_sile_up_left);
        leftImage = rootView.findViewById(R.id.iv_panel_left_view);
        rightFrame = rootView.findViewById(R.id.fl_sile_up_right);
        rightImage = rootView.findViewById(R.id.iv_panel_right_view);
        topImage = rootView.findViewById(R.id.iv_panel_top_view);
        mainLayout = rootView.findViewById(R.id.slide_pager_lock_bot_main);
        slidingPanel = rootView.findViewById(R.id.slide_pager_lock_bot);
        touchView = rootView.findViewById(R.id.view_touch);

        indicator = rootView.findViewById(R.id.indicator);
        slidingPanel.setPanelSlideListener(createSlideListener());
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        int extraHeight = sharedPreferences.getInt(ActionConstants.KEY_TOUCH_HEIGHT, 0);
        // The touch strip is the _6sdp dimension plus an extra height stored in "MyPref", which is
        // 0 when unset; an extra of 20 adds 20 px.
        touchView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen._6sdp) + extraHeight));


        showBottomPanel();
        applyPanelColor();


        mainLayout.setOnTouchListener(new PanelTouchListener(this));

        // Inflated with the pager's parent only for its layout params, and added to slidePager
        // after PagerControlPanel has wired it up.
        pagerView = inflater.inflate(R.layout.layout_control_panel, (ViewGroup) slidePager.getParent(), false);

        panelContent = pagerView.findViewById(R.id.ln_panel);

        pagerControlPanel = new PagerControlPanel(context, pagerView, rootView, slidePager);
        pagerControlPanel.init();
        pagerControlPanel.setTouchModeListener(new PanelSeekListener(this));

        // touchSeekBar can be null after init, so the binding is attached only when it exists.
        if (pagerControlPanel.touchSeekBar != null) {
            pagerControlPanel.touchSeekBar.setTouchSeekBarInterface(new PanelSeekBarBinding(this));
        }
        slidePager.addView(pagerView);
        leftImage.setOnClickListener(this);
    }

    /**
     * Maps the stored position to a handle: 1 left, 2 right, 3 top, and 0 or any other value
     * bottom.
     */
    private void applyPanelColor() {
        int color = SharedPrefs.getInt("COLOR_PANEL", context);
        int pos = SharedPrefs.getInt("POSITION_PANEL", context);
        ImageView target;
        switch (pos) {
            case 1:
                target = leftImage;
                break;
            case 2:
                target = rightImage;
                break;
            case 3:
                target = topImage;
                break;
            case 0:
            default:
                target = bottomImage;
                break;
        }
        target.setBackgroundColor(color);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showBottomPanel() {
        bottomFrame.setVisibility(View.VISIBLE);
        bottomImage.setBackgroundColor(SharedPrefs.getInt("COLOR_PANEL", context));
        leftFrame.setVisibility(View.INVISIBLE);
        rightFrame.setVisibility(View.INVISIBLE);
        topFrame.setVisibility(View.INVISIBLE);

        // Each shown handle gets its own touch listener class; the other handles keep any listener
        // they already had.
        bottomImage.setOnTouchListener(new PanelDragTouchListener(this));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showLeftPanel() {
        leftFrame.setVisibility(View.VISIBLE);
        leftImage.setBackgroundColor(SharedPrefs.getInt("COLOR_PANEL", context));
        // The hidden frames here are GONE and give up their space, while the bottom and right
        // versions use INVISIBLE and keep it.
        bottomFrame.setVisibility(View.GONE);
        rightFrame.setVisibility(View.GONE);
        topFrame.setVisibility(View.GONE);

        leftImage.setOnTouchListener(new PanelTapTouchListener(this));


    }

    @SuppressLint("ClickableViewAccessibility")
    private void showRightPanel() {
        rightFrame.setVisibility(View.VISIBLE);
        rightImage.setBackgroundColor(SharedPrefs.getInt("COLOR_PANEL", context));
        bottomFrame.setVisibility(View.INVISIBLE);
        leftFrame.setVisibility(View.INVISIBLE);
        topFrame.setVisibility(View.INVISIBLE);

        rightImage.setOnTouchListener(new PanelReleaseTouchListener(this));
    }


    private SlidingUpPanelLayout.PanelSlideListener createSlideListener() {
        return new PanelSlideCallback(this);
    }


    /**
     * Only 0, 1 and 2 switch the handle; 3 and other values leave it as is, although
     * applyPanelColor maps 3 to a top handle.
     */
    public void applyPosition() {
        int position = SharedPrefs.getInt("POSITION_PANEL", context);
        if (position == 0) {
            showBottomPanel();
        } else if (position == 1) {
            showLeftPanel();
        } else if (position == 2) {
            showRightPanel();
        }
        Log.e(TAG, "onPositionPanel: " + position);
    }

    /**
     * progress = 50 makes the bottom handle 250px wide and the side handles 300px tall.
     */
    @Override
    public void onSizeChanged(int progress) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bottomImage.getLayoutParams();
        layoutParams.width = progress + 200;
        bottomImage.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams leftParams = (FrameLayout.LayoutParams) leftImage.getLayoutParams();
        // Side handles keep their width; only their height follows progress.
        leftParams.width = 0 + leftParams.width;
        leftParams.height = progress + 250;
        leftImage.setLayoutParams(leftParams);

        FrameLayout.LayoutParams rightParams = (FrameLayout.LayoutParams) rightImage.getLayoutParams();
        rightParams.width = 0 + rightParams.width;
        rightParams.height = progress + 250;
        rightImage.setLayoutParams(rightParams);

        invalidate();
    }


    /**
     * Unregisters this view's receiver and releases the panel page, when the service stops.
     */
    public void release(ControlPanelService service) {
        unregisterReceiver(service);
        pagerControlPanel.release();
    }

    public void unregisterReceiver(Context context) {
        context.unregisterReceiver(receiver);
    }

    /**
     * Called through ListenerRegistry as the seek bar moves; topImage is not recolored here.
     */
    @Override
    public void onColorChanged(int color) {
        bottomImage.setBackgroundColor(color);
        leftImage.setBackgroundColor(color);
        rightImage.setBackgroundColor(color);
        invalidate();
    }

    /**
     * Only leftImage has this click listener. The panel opens only when the "TAP_OPEN_PANEL"
     * preference is 1: the window is first resized to full-screen params so the expanded panel has
     * room, then the panel expands and its content shakes.
     */
    @Override
    public void onClick(View v) {
        if (v == leftImage) {
            int tapOpenPanel = SharedPrefs.getInt("TAP_OPEN_PANEL", context);
            if (tapOpenPanel == 1) {
                windowManager.updateViewLayout(ControlPanelView.this,
                        WindowParams.createFullScreenParams(windowManager));
                isExpanded = true;
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake__);
                panelContent.startAnimation(animation);
                Log.e(TAG, "onTouch: Click_img");

            }
        }

    }


    /**
     * Runs when any child view is removed from this layout, unregistering the receiver and
     * clearing ListenerRegistry at that point.
     */
    @Override
    public void onViewRemoved(View view) {
        context.unregisterReceiver(receiver);
        ListenerRegistry.clearListeners();

        super.onViewRemoved(view);
    }


}
