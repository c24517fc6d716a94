/*
 * Each long press starts a new drag of the pressed view. The view itself is the shadow, and a new
 * Collage413DragState, built from the fragment given at construction and that view, is the local
 * state.
 */
package com.dalnetra.textcollage.collage2;

import android.content.ClipData;
import android.view.View;

/**
 * The drag data travels only as local state, with an empty ClipData and flags 0, so only this
 * app's views can read it.
 */
final class Collage413LongClickListener implements View.OnLongClickListener {

    /**
     * The fragment passed into every Collage413DragState this listener creates.
     */
    final Collage413Fragment owner;

    Collage413LongClickListener(Collage413Fragment rhsHolder) {
        owner = rhsHolder;
    }

    // Starts dragging the long-pressed view.
    @Override
    public boolean onLongClick(View view) {

        // Start the dragging action.
        view.startDrag(
                ClipData.newPlainText("", ""),
                new View.DragShadowBuilder(view),
                new Collage413DragState(owner, view),
                0
        );

        // Returning true consumes the long-press, so onClick does not also fire.
        return true;  // event successfully handled
    }
}
