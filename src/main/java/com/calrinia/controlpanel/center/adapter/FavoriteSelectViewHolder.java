/*
 * Holds one row of the favorites picker: checkbox, clickable container, icon, label and a radio
 * button, plus the position the row was last bound to. Clicks on the row view and on the radio
 * come to onClick here. onClick makes this row the adapter's selectedPosition, rebinds all rows,
 * and passes the entry to the adapter's listener when one is set. The adapter sets its own
 * listeners on the container and the checkbox at bind time, so taps on those views go to those
 * listeners and not to onClick here.
 */
package com.calrinia.controlpanel.center.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrinia.controlpanel.center.R;
import com.calrinia.controlpanel.center.data.AppEntry;

public final class FavoriteSelectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


    final FavoriteSelectAdapter adapter;
    CheckBox checkBox;
    private FavoriteSelectAdapter owner;
    private RadioButton radio;
    RelativeLayout container;
    ImageView image;
    TextView text;

    /**
     * FavoriteSelectAdapter.onBindViewHolder writes this field on every bind. onClick uses it to
     * index visibleItems.
     */
    int position;

    public FavoriteSelectViewHolder(FavoriteSelectAdapter adapter, FavoriteSelectAdapter owner, View view) {
        super(view);
        this.adapter = adapter;
        this.owner = owner;
        this.checkBox = (CheckBox) view.findViewById(R.id.cb_selected);
        this.container = (RelativeLayout) view.findViewById(R.id.rl_item_music);
        this.image = (ImageView) view.findViewById(R.id.imageView);
        this.text = (TextView) view.findViewById(R.id.text);
        this.radio = (RadioButton) view.findViewById(R.id.radio);
        view.setOnClickListener(this);
        this.radio.setOnClickListener(this);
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
        // notifyDataSetChanged rebinds every visible row, so each row is redrawn after the
        // selection moves.
        this.owner.notifyDataSetChanged();
        // The listener is optional. Without one, the click only moves selectedPosition.
        if (this.owner.listener != null) {
            this.owner.listener.onEntryAvailable((AppEntry) this.owner.visibleItems.get(this.position));
        }
    }
}
