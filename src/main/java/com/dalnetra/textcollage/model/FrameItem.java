/*
 * Immutable pair of int resource ids, one for the strip thumbnail and one for the full image, both
 * fixed at construction.
 */
package com.dalnetra.textcollage.model;

/**
 * One entry of an image strip: the thumbnail shown in the strip and the full image it stands for.
 */
public class FrameItem {
    private final int frameResId;
    private final int imageResource;

    /**
     * An entry whose thumbnail is also its image, such as "none".
     */
    public FrameItem(int frameResId) {
        // Delegates with the same id twice, so getFrameResId and getImageResource both return it.
        this(frameResId, frameResId);
    }

    public FrameItem(int frameResId, int imageResource) {
        this.frameResId = frameResId;
        this.imageResource = imageResource;
    }

    public int getFrameResId() {
        return frameResId;
    }

    public int getImageResource() {
        return imageResource;
    }
}
