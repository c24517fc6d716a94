/*
 * Shows a drawable resource, decoded to a bitmap, as a draggable overlay and passes delete and
 * select events to a StickerOperationCallback set beforehand.
 */
package com.dalnetra.textcollage.view;

import android.content.Context;
import android.graphics.BitmapFactory;

/**
 * A sticker on the collage.
 */
public class StickerView extends OverlayView {
    private StickerOperationCallback listener;

    public StickerView(Context context) {
        super(context);
    }

    public void setImageResource(int resId) {
        showBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setOperationListener(StickerOperationCallback listener) {
        this.listener = listener;
    }

    @Override
    void onDelete() {
        listener.removeView();
    }

    @Override
    void onSelect() {
        // Selection goes to the callback before the move to front, in the same order EditableView
        // uses.
        listener.selectView(this);
        listener.moveToFront(this);
    }
}
