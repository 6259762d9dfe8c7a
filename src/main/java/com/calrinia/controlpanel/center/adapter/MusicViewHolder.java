/*
 * Holds one row of the music picker: clickable container, icon, label, radio button, and the
 * position the row was last bound to. Clicks on the row view and on the radio come to onClick
 * here. onClick sets the adapter's selectedPosition, rebinds all rows, and passes the entry to the
 * adapter's listener when one is set. After that rebind, the radio still follows the saved music
 * package in MusicAdapter.onBindViewHolder.
 */
package com.calrinia.controlpanel.center.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrinia.controlpanel.center.R;
import com.calrinia.controlpanel.center.data.AppEntry;

public final class MusicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final MusicAdapter adapter;

    private MusicAdapter owner;

    RadioButton radio;
    RelativeLayout container;
    ImageView image;
    TextView text;

    /**
     * MusicAdapter.onBindViewHolder writes this field on every bind. onClick uses it to index the
     * adapter's items.
     */
    int position;

    public MusicViewHolder(MusicAdapter adapter, MusicAdapter owner, View view) {
        super(view);
        this.adapter = adapter;
        this.owner = owner;
        this.container = (RelativeLayout) view.findViewById(R.id.rl_item_music);
        this.image = (ImageView) view.findViewById(R.id.imageView);
        this.text = (TextView) view.findViewById(R.id.text);
        this.radio = (RadioButton) view.findViewById(R.id.radio);
        view.setOnClickListener(this);
        radio.setOnClickListener(this);
    }

    /**
     * Any lookup failure, such as an uninstalled package, returns the app's launcher drawable, so
     * the row still gets an icon.
     */
    public Drawable getAppIcon(String packageName) {
        Drawable appIcon;
        try {

            appIcon = this.owner.context.getPackageManager().getApplicationIcon(packageName);
        }
        catch(Exception ignore) {
            return this.owner.context.getResources().getDrawable(R.drawable.ic_launcher);
        }


        return appIcon;
    }

    @Override
    public void onClick(View view) {
        this.owner.selectedPosition = this.position;
        this.owner.notifyDataSetChanged();
        if (this.owner.listener != null) {
            // The cast is needed because the adapter's items is a raw List.
            this.owner.listener.onEntryAvailable((AppEntry) this.owner.items.get(this.position));
        }

    }
}
