package com.calrinia.controlpanel.center.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.calrinia.controlpanel.center.data.AppEntry;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FavoriteStore {
    public ArrayList<AppEntry> getFavorites(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("control_center_fm", Context.MODE_PRIVATE);
        if (preferences.contains("product_favorite")) {
            AppEntry[] favoriteItems = new Gson().fromJson(preferences.getString("product_favorite", null), AppEntry[].class);
            List<AppEntry> favorites = Arrays.asList(favoriteItems);
            return new ArrayList<AppEntry>(favorites);
        }
        return null;
    }

    public void addFavorite(Context context, AppEntry item) {
        List<AppEntry> favorites = getFavorites(context);
        if (favorites == null) {
            favorites = new ArrayList<AppEntry>();
        }
        favorites.add(item);
        saveFavorites(context, favorites);
    }

    public void saveFavorites(Context context, List<AppEntry> list) {
        SharedPreferences settings = context.getSharedPreferences("control_center_fm", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        editor.putString("product_favorite", gson.toJson(list));
        editor.commit();
    }

    public void removeFavorite(Context context, AppEntry item) {
        ArrayList<AppEntry> favorites = getFavorites(context);
        if (favorites != null) {
            for (int i = 0; i < favorites.size(); i++) {
                if (item.packageName.equals(favorites.get(i).packageName)) {
                    favorites.remove(i--);
                }
            }
            saveFavorites(context, favorites);
        }
    }
}
