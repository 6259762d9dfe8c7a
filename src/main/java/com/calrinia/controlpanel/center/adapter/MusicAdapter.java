/*
 * Lists apps so the user can pick one music player, and marks the pick with a radio button.
 * setItems replaces the list and rebinds. Each bound row gets a MusicItemClickListener on its
 * container, which saves the package to SharedPrefs and refreshes the list. onBindViewHolder then
 * shows the radio on the row whose package equals the saved value. Taps that reach
 * MusicViewHolder.onClick instead set selectedPosition and pass the entry to the optional
 * listener.
 */
package com.calrinia.controlpanel.center.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrinia.controlpanel.center.R;
import com.calrinia.controlpanel.center.ads.SharedPrefs;
import com.calrinia.controlpanel.center.data.AppEntry;
import com.calrinia.controlpanel.center.data.AppEntryListener;

import java.util.List;

public class MusicAdapter extends RecyclerView.Adapter {

    public Context context;

    /**
     * Positions start at 0, so -1 matches no row until a MusicViewHolder click or
     * setSelectedPosition sets it.
     */
    public int selectedPosition = -1;
    public AppEntryListener listener;

    /**
     * This is a raw List, so onBindViewHolder and MusicViewHolder cast each element to AppEntry.
     */
    public List items;
    private LayoutInflater inflater;
    /**
     * MusicItemClickListener sets this before it refreshes the list. Until then it keeps the int
     * default of 0.
     */
    int clickedPosition;

    public MusicAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }


    public final void setSelectedPosition(final int position) {

        this.selectedPosition = position;

    }

    public final void setListener(final AppEntryListener listener) {

        this.listener = listener;

    }

    /**
     * The caller's list is kept, not copied, so later changes to it appear at the next bind.
     */
    public final void setItems(List items) {

        this.items = items;
        this.notifyDataSetChanged();

    }


    @Override
    public final int getItemCount() {

        // A null list gives 0 rows, so the adapter can be attached before setItems.
        return items != null ? items.size() : 0;

    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        final MusicViewHolder musicViewHolder = (MusicViewHolder) viewHolder;

        final AppEntry entry = (AppEntry) this.items.get(position);

        musicViewHolder.image.setImageDrawable(musicViewHolder.getAppIcon(entry.packageName));

        // These three checks each overwrite radio visibility, so only the last one, the saved
        // music package, decides what shows. The earlier two have no visible effect.
        if(position == selectedPosition) {
            musicViewHolder.radio.setVisibility(View.VISIBLE);
        }
        else {
            musicViewHolder.radio.setVisibility(View.GONE);
        }

        musicViewHolder.text.setText(entry.label);

        musicViewHolder.position = position;

        // A new listener is made on each bind, so it holds this bind's position and entry.
        musicViewHolder.container.setOnClickListener(new MusicItemClickListener(this, position, entry));

        if (clickedPosition == position) {
            musicViewHolder.radio.setVisibility(View.VISIBLE);
        } else {
            musicViewHolder.radio.setVisibility(View.GONE);
        }

        // The saved music package, not its list position, marks the chosen app.
        if (entry.packageName.equals(SharedPrefs.getString("PAKAGE_APP_MUSIC", context))) {
            musicViewHolder.radio.setVisibility(View.VISIBLE);
        } else {

           musicViewHolder.radio.setVisibility(View.GONE);

        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Each row is inflated from item_selected_music, which must contain the ids that
        // MusicViewHolder looks up.
        final View rootView = inflater.inflate(R.layout.item_selected_music, null);

        return new MusicViewHolder(this, this, rootView);

    }


}
