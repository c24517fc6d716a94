/*
 * Turns a long press on an image view into a drag whose local state is a Collage95DragState
 * holding the owning fragment and the pressed view, so the drop side can find where the drag
 * began.
 */
package com.dalnetra.textcollage.collage4;

import android.content.ClipData;
import android.view.View;

/**
 * Starts a drag from a long-pressed image view, passing that view as the drag's local state.
 */
final class Collage95LongClickListener implements View.OnLongClickListener {

    /**
     * Passed unchanged into every Collage95DragState this listener builds.
     */
    final Collage95Fragment fragment;

    Collage95LongClickListener(Collage95Fragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {

        // The clip text is empty; the source view travels in Collage95DragState instead.
        v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), new Collage95DragState(fragment, v), 0);

        // Consuming the long press keeps it from also firing onClick.
        return true;
    }
}
