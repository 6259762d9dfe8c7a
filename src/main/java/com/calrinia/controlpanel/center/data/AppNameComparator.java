/*
 * Raw Comparator for sorting AppEntry lists by package name, taking an activity in its
 * constructor.
 */
package com.calrinia.controlpanel.center.data;

import com.calrinia.controlpanel.center.ui.activites.ChooseAppActivity;

import java.util.Comparator;

/**
 * Compares entries by their packageName field.
 */
public class AppNameComparator implements Comparator
{
    public AppNameComparator(ChooseAppActivity activity) {}

    @Override
    public final int compare(Object o1, Object o2)
    {
        // Both arguments are cast to AppEntry, so other types throw ClassCastException;
        // String.compareTo makes the order case-sensitive.
        return ((AppEntry) o1).packageName.compareTo(((AppEntry) o2).packageName);
    }
}
