/*
 * Launches the app whose package sits at the stored position in the adapter's items, then sends an
 * ACTION_UPDATE broadcast. The listener reads items again at tap time, so it uses whatever entry
 * is at that index then.
 */
package com.calrinia.controlpanel.center.adapter;

import android.content.Intent;
import android.view.View;

import com.calrinia.controlpanel.center.constant.ActionConstants;

class FavoriteAppClickListener implements View.OnClickListener {

    final FavoriteAppAdapter adapter;

    final int position;


    FavoriteAppClickListener(final FavoriteAppAdapter adapter, final int position) {

        this.adapter = adapter;
        this.position = position;

    }


    @Override
    public void onClick(View view) {

        // getLaunchIntentForPackage returns null for a package with no launcher activity; the tap
        // then does nothing.
        Intent launchIntent = this.adapter.context.getPackageManager().getLaunchIntentForPackage(this.adapter.items.get(this.position).packageName);
        if (launchIntent == null) {
            return;
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, so with it the launch also works from an application or service
        // context.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.adapter.context.startActivity(launchIntent);
        // The broadcast goes out only after a launch was started; the early return above skips it.
        Intent intent = new Intent(ActionConstants.ACTION_UPDATE);
        this.adapter.context.sendBroadcast(intent);

    }
}
