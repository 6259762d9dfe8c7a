/*
 * No-op AdConfigCallback passed by AdManager.start, ignoring the loader's result.
 */
package com.calrinia.controlpanel.center.ads;

import com.calrinia.controlpanel.center.permission.AdConfigCallback;

final class EmptyAdCallback implements AdConfigCallback {
    @Override
    public void onResult(int placementId, String adMobId) {

    }
}
