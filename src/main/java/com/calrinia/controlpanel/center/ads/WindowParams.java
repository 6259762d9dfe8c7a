package com.calrinia.controlpanel.center.ads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.calrinia.controlpanel.center.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class WindowParams {

    public static WindowManager.LayoutParams createFullScreenParams(WindowManager windowManager) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        params.height = displayMetrics.heightPixels;
        params.format = PixelFormat.TRANSLUCENT;
        params.y = 0;
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        params.dimAmount = (float) 0.1;
        return params;
    }

    public static WindowManager.LayoutParams createBottomParams(Context context) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        params.gravity = Gravity.BOTTOM;
        params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        float thickness = DialogAnimationFactory.convertDimension(context, context.getResources().getDimension(R.dimen._5sdp));

        params.height = (int) thickness;
        params.format = PixelFormat.TRANSPARENT;
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        return params;
    }


    public static WindowManager.LayoutParams createLeftParams(Context context) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        params.gravity = Gravity.LEFT;
        params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        float thickness = DialogAnimationFactory.convertDimension(context, context.getResources().getDimension(R.dimen._15sdp));

        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = (int) thickness;
        params.format = PixelFormat.TRANSLUCENT;
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        return params;
    }

    public static WindowManager.LayoutParams createRightParams(Context context) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        params.gravity = Gravity.RIGHT;
        params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        float thickness = DialogAnimationFactory.convertDimension(context,context.getResources().getDimension(R.dimen._15sdp));

        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = (int) thickness;
        params.format = PixelFormat.TRANSLUCENT;
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        return params;
    }

    public static Intent getCalculatorLaunchIntent(Context context) {
        ArrayList<HashMap<String, Object>> calculators = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        Iterator iterator = packageManager.getInstalledPackages(0).iterator();
        while (iterator.hasNext()) {
            PackageInfo packageInfo = (PackageInfo) iterator.next();
            if (packageInfo.packageName.toString().toLowerCase().contains("calcul")) {
                HashMap calculator = new HashMap();
                calculator.put("appName", packageInfo.applicationInfo.loadLabel(packageManager));
                calculator.put("packageName", packageInfo.packageName);
                calculators.add(calculator);
                break;
            }
        }
        if (calculators.size() > 0) {
            Intent launchIntent = packageManager.getLaunchIntentForPackage((String) calculators.get(0).get("packageName"));
            if (launchIntent == null) {
                return null;
            }
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            return launchIntent;
        }
        return null;
    }

}
