/*
 * Shows a row of app icons in a RecyclerView, one for each AppEntry in the list given at
 * construction. onCreateViewHolder inflates the item layout into a FavoriteAppViewHolder.
 * onBindViewHolder loads the icon for the entry's package through that holder and attaches a
 * FavoriteAppClickListener bound to the row position. That listener reads context and items back
 * from this adapter, so both fields must stay set while rows can be tapped.
 */
package com.calrinia.controlpanel.center.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrinia.controlpanel.center.R;
import com.calrinia.controlpanel.center.data.AppEntry;

import java.util.List;

public class FavoriteAppAdapter extends RecyclerView.Adapter {


    public Context context;

    public List<AppEntry> items;

    private LayoutInflater inflater;


    public FavoriteAppAdapter(Context context, List<AppEntry> items) {

        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;

    }


    @Override
    public final int getItemCount() {

        // A null list counts as empty, so the adapter can be built before any data arrives.
        return items != null ? items.size() : 0;

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        final FavoriteAppViewHolder appViewHolder = (FavoriteAppViewHolder) viewHolder;

        appViewHolder.icon.setImageDrawable(appViewHolder.getAppIcon(items.get(position).packageName));

        appViewHolder.icon.setOnClickListener(new FavoriteAppClickListener(this, position));

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        final View rootView = inflater.inflate(R.layout.item_favorite_app, null);

        return new FavoriteAppViewHolder(this, this, rootView);

    }


}
