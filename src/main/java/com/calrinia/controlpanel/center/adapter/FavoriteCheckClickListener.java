/*
 * Adds one app to the favorites or removes it when its row container is tapped. Each change flips
 * the holder's checkbox and the entry's selected flag, writes to the adapter's FavoriteStore,
 * mirrors the change in adapter.selectedItems, and broadcasts that list through
 * broadcastSelectedItems. An add is refused with a toast when the store already holds more than
 * three favorites, which keeps the stored set at four or fewer.
 */
package com.calrinia.controlpanel.center.adapter;

import android.view.View;
import android.widget.Toast;

import com.calrinia.controlpanel.center.data.AppEntry;

import java.util.List;

class FavoriteCheckClickListener implements View.OnClickListener {

    final FavoriteSelectAdapter adapter;

    final int position;

    final AppEntry item;

    final FavoriteSelectViewHolder holder;


    FavoriteCheckClickListener(final FavoriteSelectAdapter adapter, final int position, final AppEntry item, final FavoriteSelectViewHolder holder) {

        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.holder = holder;

    }

    @Override
    public void onClick(View view) {
        this.adapter.clickedPosition = this.position;

        // Deselecting updates the checkbox, the entry and the store, takes the entry out of
        // adapter.selectedItems and broadcasts the list.
        if (this.item.isSelected()) {

            this.holder.checkBox.setChecked(false);
            this.item.setSelected(false);
            this.adapter.favoritesStore.removeFavorite(this.adapter.context, this.item);
            // List.remove matches by equals, so an entry that was marked selected by setItems but
            // never added in this session is not in selectedItems, and this call leaves the list
            // as it was.
            this.adapter.selectedItems.remove(this.item);
            this.adapter.broadcastSelectedItems();

        } else {
            // The store is read fresh on every add, so the limit counts favorites saved earlier as
            // well as those added in this session.
            List<AppEntry> favorites = this.adapter.favoritesStore.getFavorites(this.adapter.context);

            // A null or empty store skips the limit check and goes to the else branch, which runs
            // the same add steps as the under-limit branch below.
            if (favorites != null && favorites.size() > 0) {
                // Example: 4 stored favorites gives 4 > 3, so the add is refused. 3 stored
                // favorites passes, and the add brings the store to 4.
                if (favorites.size() > 3) {
                    // Only the toast shows. The entry, the store and selectedItems stay as they
                    // were.
                    Toast.makeText(this.adapter.context, "Selected max is 4 app!", Toast.LENGTH_SHORT).show();
                } else {

                    this.holder.checkBox.setChecked(true);
                    this.item.setSelected(true);
                    this.adapter.favoritesStore.addFavorite(this.adapter.context, this.item);
                    this.adapter.selectedItems.add(this.adapter.visibleItems.get(this.position));
                    this.adapter.broadcastSelectedItems();
                }

            } else {

                this.holder.checkBox.setChecked(true);
                this.item.setSelected(true);
                this.adapter.favoritesStore.addFavorite(this.adapter.context, this.item);
                this.adapter.selectedItems.add(this.adapter.visibleItems.get(this.position));
                this.adapter.broadcastSelectedItems();
            }
        }
    }
}
