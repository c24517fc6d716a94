package com.dalnetra.textcollage.collage4;

import android.content.ClipData;
import android.view.View;

/**
 * Starts a drag from a long-pressed image view, passing that view as the drag's local state.
 */
final class DragStartListener implements View.OnLongClickListener {

    final CollageFragment fragment;

    DragStartListener(CollageFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {

        // The clip text is empty; the source view travels in DragData instead.
        v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), new DragData(fragment, v), 0);

        // Consuming the long press keeps it from also firing onClick.
        return true;
    }
}
