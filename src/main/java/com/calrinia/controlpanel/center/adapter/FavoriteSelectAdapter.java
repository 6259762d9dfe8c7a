/*
 * Lists apps with a checkbox each so the user can pick favorites. setItems marks an entry selected
 * when its package name appears in the FavoriteStore, then exposes the list as visibleItems, which
 * binding and the click listeners index by position. Each bound row gets a
 * FavoriteCheckClickListener on its container and a FavoriteToggleClickListener on its checkbox.
 * Both update the store and selectedItems, then call broadcastSelectedItems. Other taps reach
 * FavoriteSelectViewHolder, which sets selectedPosition and notifies the optional listener.
 */
package com.calrinia.controlpanel.center.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrinia.controlpanel.center.R;
import com.calrinia.controlpanel.center.ads.FavoriteStore;
import com.calrinia.controlpanel.center.data.AppEntry;
import com.calrinia.controlpanel.center.data.AppEntryListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FavoriteSelectAdapter extends RecyclerView.Adapter {

    public Context context;

    /**
     * Positions start at 0, so -1 matches no row until FavoriteSelectViewHolder.onClick or
     * setSelectedPosition sets it.
     */
    public int selectedPosition = -1;
    public AppEntryListener listener;

    public List<AppEntry> items;
    private LayoutInflater inflater;
    /**
     * Both click listeners write the tapped row here before they change anything else.
     */
    int clickedPosition;
    /**
     * Each adapter has its own store object, and every store call is passed this adapter's
     * context.
     */
    FavoriteStore favoritesStore = new FavoriteStore();

    public List<AppEntry> visibleItems;
    /**
     * Collects entries added during this adapter's life. It is broadcast whole on each add and
     * removal, and a removal takes its entry out.
     */
    List<AppEntry> selectedItems = new ArrayList();


    public FavoriteSelectAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }


    /**
     * Receivers read "list_favorite" from the "bundle" extra under the action
     * ACTION_UPDATE_FAVORITE. The list is sent as a Serializable bundle extra, so AppEntry and the
     * list type must be serializable.
     */
    void broadcastSelectedItems() {
        Intent myIntent = new Intent("ACTION_UPDATE_FAVORITE");
        Bundle args = new Bundle();
        args.putSerializable("list_favorite", (Serializable) this.selectedItems);
        myIntent.putExtra("bundle", args);
        this.context.sendBroadcast(myIntent);
    }

    public final void setSelectedPosition(final int position) {

        this.selectedPosition = position;

    }

    public final void setListener(final AppEntryListener listener) {

        this.listener = listener;

    }

    /**
     * The list is held by reference. items must be non-null whenever the store has favorites,
     * because its size is read then. The loops only ever set selected to true, so an entry that
     * was already marked selected stays marked even if its package is no longer stored. Example: 3
     * apps and 2 stored favorites make 6 package name comparisons.
     */
    public final void setItems(final List items) {

        this.items = items;

        List<AppEntry> favorites = favoritesStore.getFavorites(context);

        if (favorites != null && favorites.size() > 0) {

            int appCount = this.items.size();
            int favoriteCount = favorites.size();

            for (int i = 0; i < appCount; i++) {
                for (int j = 0; j < favoriteCount; j++) {
                    // Entries are matched by package name, because the stored favorites are
                    // objects separate from the entries in the new list.
                    if (favorites.get(j).packageName.equals(this.items.get(i).packageName)) {
                        this.items.get(i).setSelected(true);
                    }
                }
            }
        }
        // visibleItems and items are the same list object, so a change through either name shows
        // in both.
        this.visibleItems = this.items;
        this.notifyDataSetChanged();

    }


    @Override
    public final int getItemCount() {

        // Returns 0 until setItems has run, because visibleItems starts null.
        return this.visibleItems != null ? this.visibleItems.size() : 0;

    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        final FavoriteSelectViewHolder favoriteViewHolder = (FavoriteSelectViewHolder) viewHolder;

        final AppEntry entry = this.visibleItems.get(position);

        favoriteViewHolder.image.setImageDrawable(favoriteViewHolder.getAppIcon(entry.packageName));

        favoriteViewHolder.text.setText(entry.label);

        favoriteViewHolder.position = position;

        // The checkbox is set from the entry on every bind because recycled holders would
        // otherwise keep the previous row's check.
        favoriteViewHolder.checkBox.setChecked(entry.isSelected() == true);

        // New listeners are made on each bind, so they hold the position and entry of this bind.
        favoriteViewHolder.container.setOnClickListener(new FavoriteCheckClickListener(this, position, entry, favoriteViewHolder));

        favoriteViewHolder.checkBox.setOnClickListener(new FavoriteToggleClickListener(this, position, entry, favoriteViewHolder));

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        final View rootView = inflater.inflate(R.layout.item_selected_favorite, null);

        return new FavoriteSelectViewHolder(this, this, rootView);

    }


}
