/*
 * Begins a drag of a long-pressed view, passing the view and the owning Collage424Fragment in a
 * Collage424DragState for the drop handler.
 */
package com.dalnetra.textcollage.collage2;

import android.content.ClipData;
import android.view.View;

/**
 * Starts a drag on long press and passes the source view as local state.
 */
final class Collage424LongClickListener implements View.OnLongClickListener {
    /**
     * Handed unchanged to every drag state this listener creates.
     */
    final Collage424Fragment fragment;

    Collage424LongClickListener(Collage424Fragment fragment) {
        this.fragment = fragment;
    }

    @Override public boolean onLongClick(View v) {
        // The clip data is empty because the drop handler reads Collage424DragState instead. Returning
        // true consumes the long press, so no click follows.
        v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), new Collage424DragState(fragment, v), 0);
        return true;
    }
}
