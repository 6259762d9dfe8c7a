/*
 * Handles taps on a favorites row's checkbox and runs the same add and remove steps as the row-tap
 * listener. CompoundButton toggles its own checked state before it calls onClick, so the
 * setChecked calls here force the box to match the entry's new state. On a refused add, the box
 * has already turned itself on and must be turned off again.
 */
package com.calrinia.controlpanel.center.adapter;

import android.view.View;
import android.widget.Toast;

import com.calrinia.controlpanel.center.data.AppEntry;

import java.util.List;

class FavoriteToggleClickListener implements View.OnClickListener {

    final FavoriteSelectAdapter adapter;

    final int position;

    final AppEntry item;

    final FavoriteSelectViewHolder holder;


    FavoriteToggleClickListener(final FavoriteSelectAdapter adapter, final int position, final AppEntry item, final FavoriteSelectViewHolder holder) {

        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.holder = holder;

    }


    @Override
    public void onClick(View view) {
        this.adapter.clickedPosition = this.position;

        if (this.item.isSelected()) {

            this.holder.checkBox.setChecked(false);
            this.item.setSelected(false);
            this.adapter.favoritesStore.removeFavorite(this.adapter.context, this.item);
            // Removal matches by equals. An entry that was only marked selected by setItems was
            // never added here, so the broadcast that follows carries only this session's
            // additions.
            this.adapter.selectedItems.remove(this.item);
            this.adapter.broadcastSelectedItems();

        } else {
            // The store is read on each add, so favorites saved in earlier sessions count toward
            // the limit.
            List<AppEntry> favorites = this.adapter.favoritesStore.getFavorites(this.adapter.context);

            if (favorites != null && favorites.size() > 0) {
                // Example: 4 stored favorites gives 4 > 3, so the add is refused and the box is
                // unchecked again. With 3 stored, the add goes through and makes 4.
                if (favorites.size() > 3) {
                    this.holder.checkBox.setChecked(false);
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
