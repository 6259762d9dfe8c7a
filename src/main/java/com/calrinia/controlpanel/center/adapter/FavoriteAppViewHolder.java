/*
 * Holds the icon view of one favorite row and turns a package name into its icon. Both constructor
 * arguments are adapters, and getAppIcon takes its context from the second one.
 */
package com.calrinia.controlpanel.center.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calrinia.controlpanel.center.R;
import com.calrinia.controlpanel.center.widget.CustomImageView;

public final class FavoriteAppViewHolder extends RecyclerView.ViewHolder {


    final FavoriteAppAdapter adapter;

    private FavoriteAppAdapter adapterRef;

    CustomImageView icon;


    public FavoriteAppViewHolder(final FavoriteAppAdapter adapter, final FavoriteAppAdapter ref, final View rootView) {

        super(rootView);
        this.adapter = adapter;
        this.adapterRef = ref;
        this.icon = (CustomImageView) rootView.findViewById(R.id.img_app);

    }


    /**
     * Any exception from the package manager, including NameNotFoundException for a package that
     * is not installed, returns the app's own launcher drawable, so a missing package shows that
     * icon instead of failing the bind.
     */
    public Drawable getAppIcon(final String appPackage) {

        final Drawable appIcon;

        try {
            appIcon = this.adapterRef.context.getPackageManager().getApplicationIcon(appPackage);
        }
        catch(Exception ignore) {
            return this.adapterRef.context.getResources().getDrawable(R.drawable.ic_launcher);
        }

        return appIcon;

    }
}
