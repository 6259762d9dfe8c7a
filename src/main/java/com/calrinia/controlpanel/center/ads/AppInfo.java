package com.calrinia.controlpanel.center.ads;

public class AppInfo {
    private String category;
    private int count;
    private String description;
    private String iconUrl;
    private String link;
    private String name;
    private String packageName;
    private int priority;
    private String version;

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
