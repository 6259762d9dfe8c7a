package com.calrinia.controlpanel.center.ads;

public class AdSettings {
    private boolean enabled;
    private String imageUrl;
    private int maxCount;
    private int sortOrder;
    private String summary;
    private String title;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
