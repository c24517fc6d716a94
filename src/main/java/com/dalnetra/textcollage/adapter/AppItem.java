/*
 * Holds one immutable catalog entry. ShareActivity builds one per index of the three AppData
 * lists, and the list adapter reads it through the getters.
 */
package com.dalnetra.textcollage.adapter;

/**
 * One app of the catalog: its name, icon address and store link.
 */
public class AppItem {
    private final String name;
    private final String iconUrl;
    private final String link;

    public AppItem(String name, String iconUrl, String link) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLink() {
        return link;
    }
}
