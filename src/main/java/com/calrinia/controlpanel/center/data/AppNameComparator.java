package com.calrinia.controlpanel.center.data;

import com.calrinia.controlpanel.center.ui.activites.ChooseAppActivity;

import java.util.Comparator;

/**
 * Compares entries by their packageName field.
 */
public class AppNameComparator implements Comparator
{
    /**
     * The activity argument is ignored; the comparator holds no state.
     */
    public AppNameComparator(ChooseAppActivity activity) {}

    @Override
    public final int compare(Object paramObject1, Object paramObject2)
    {
        // Ordering is by package name, not label, and is case sensitive; a null packageName
        // throws.
        return ((AppEntry) paramObject1).packageName.compareTo(((AppEntry) paramObject2).packageName);
    }
}
