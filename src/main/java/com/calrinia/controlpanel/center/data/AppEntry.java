/*
 * Serializable holder for an app's package name, label and class name, plus a private selection
 * flag reached only through its two accessors.
 */
package com.calrinia.controlpanel.center.data;

import java.io.Serializable;

public final class AppEntry implements Serializable
{
    public String packageName;
    public String label;
    public String className;
    private boolean selected;

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public boolean isSelected()
    {
        return selected;
    }
}
