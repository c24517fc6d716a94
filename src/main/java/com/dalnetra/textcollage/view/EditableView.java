/*
 * Shows a bitmap supplied by the caller as a draggable overlay and passes the overlay's delete and
 * touch events to an EditableViewListener, which must be set before any touch reaches the view.
 */
package com.dalnetra.textcollage.view;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A text, rendered to a bitmap, on the collage.
 */
public class EditableView extends OverlayView {
    private EditableViewListener listener;

    public EditableView(Context context) {
        super(context);
    }

    public void setBitmap(Bitmap bitmap) {
        showBitmap(bitmap);
    }

    public void setOperationListener(EditableViewListener listener) {
        this.listener = listener;
    }

    @Override
    void onDelete() {
        listener.removeView();
    }

    @Override
    void onSelect() {
        // Selection goes to the listener before the move to front, so the view is already active
        // when it is raised.
        listener.selectView(this);
        listener.moveToFront(this);
    }
}
