/*
 * Saves a tapped app as the chosen music app and announces the choice. It writes the position,
 * package and label to SharedPrefs, broadcasts ACTION_UPDATE_MUSIC with the package and label as
 * extras, then refreshes the adapter. The refresh lets onBindViewHolder move the radio to the row
 * whose package now matches the saved value.
 */
package com.calrinia.controlpanel.center.adapter;

import android.content.Intent;
import android.view.View;

import com.calrinia.controlpanel.center.ads.SharedPrefs;
import com.calrinia.controlpanel.center.data.AppEntry;

class MusicItemClickListener implements View.OnClickListener {

    final MusicAdapter adapter;

    final int position;

    final AppEntry item;


    MusicItemClickListener(final MusicAdapter adapter, final int position, final AppEntry item) {

        this.adapter = adapter;
        this.position = position;
        this.item = item;

    }


    @Override
    public void onClick(View view) {
        adapter.clickedPosition = position;
        SharedPrefs.putInt("POSITION", position, adapter.context);
        // The key "PAKAGE_APP_MUSIC" must be spelled exactly as MusicAdapter reads it, or the
        // saved choice would no longer be found when rows are bound.
        SharedPrefs.putString("PAKAGE_APP_MUSIC", item.packageName, adapter.context);
        SharedPrefs.putString("PAKAGE_NAME_APP", item.label, adapter.context);
        Intent intent = new Intent();
        intent.setAction("ACTION_UPDATE_MUSIC");
        intent.putExtra("packageName", item.packageName);
        intent.putExtra("name_app", item.label);
        adapter.context.sendBroadcast(intent);
        // The refresh comes after the prefs writes, so the rebind reads the new package.
        adapter.notifyDataSetChanged();
    }
}
