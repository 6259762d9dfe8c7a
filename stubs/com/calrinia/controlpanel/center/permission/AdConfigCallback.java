/*
 * Stand-in for the ad SDK that the app ships under its own package name (not served; ads are not
 * rebuilt). Nothing is shown, no ad ever loads and nothing calls out.
 */
package com.calrinia.controlpanel.center.permission;

public interface AdConfigCallback {
    void onResult(int type, String id);
}
