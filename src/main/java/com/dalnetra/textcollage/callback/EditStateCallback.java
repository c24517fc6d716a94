/*
 * A single notification with no arguments; the implementer decides which overlays leave edit mode.
 */
package com.dalnetra.textcollage.callback;

/**
 * Takes the collage's overlays (stickers and text) out of edit mode.
 */
public interface EditStateCallback {
    void onEditStateChanged();
}
