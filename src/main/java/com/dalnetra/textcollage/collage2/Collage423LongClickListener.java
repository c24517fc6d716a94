/*
 * Begins a drag of a long-pressed view, passing the view and the owning Collage423Fragment in a
 * Collage423DragState for the drop handler.
 */
package com.dalnetra.textcollage.collage2;

import android.content.ClipData;
import android.view.View;

/**
 * Starts a drag on long press and passes the source view as local state.
 */
final class Collage423LongClickListener implements View.OnLongClickListener {
    /**
     * Handed unchanged to every drag state this listener creates.
     */
    final Collage423Fragment fragment;

    Collage423LongClickListener(Collage423Fragment fragment) {
        this.fragment = fragment;
    }

    @Override public boolean onLongClick(View v) {
        // The clip data is empty because the drop handler reads Collage423DragState instead. Returning
        // true consumes the long press, so no click follows.
        v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), new Collage423DragState(fragment, v), 0);
        return true;
    }
}
