/*
 * The callbacks a StickerView makes; removal is reported without naming which sticker.
 */
package com.dalnetra.textcollage.view;

/**
 * What a StickerView reports: its delete handle was tapped, or it was touched.
 */
public interface StickerOperationCallback {
    void removeView();

    void selectView(StickerView view);

    void moveToFront(StickerView view);
}
