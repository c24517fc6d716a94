/*
 * Immutable pair of a display name and an int resource id; both are fixed at construction and only
 * read through the getters.
 */
package com.dalnetra.textcollage.model;

/**
 * One entry of the effect strip: its name and thumbnail.
 */
public class EffectItem {
    private final String name;
    private final int resId;

    public EffectItem(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }
}
