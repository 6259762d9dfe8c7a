package com.calrinia.controlpanel.center.ads;

public class AdSettings {
    private boolean enabled;
    private String imageUrl;
    private int maxCount;
    private int sortOrder;
    private String summary;
    private String title;

    public void setEnabled(boolean z) {
        this.enabled = z;
    }

    public void setImageUrl(String str) {
        this.imageUrl = str;
    }

    public void setMaxCount(int i) {
        this.maxCount = i;
    }

    public void setSortOrder(int i) {
        this.sortOrder = i;
    }

    public void setSummary(String str) {
        this.summary = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }
}
