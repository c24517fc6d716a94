/*
 * Collage413LongClickListener builds one per long press and hands it to startDrag; a drop handler
 * reads it back through getLocalState.
 */
package com.dalnetra.textcollage.collage2;

import android.view.View;

// Local state of a drag: the view being dragged.
class Collage413DragState {

    final Collage413Fragment owner;
    /**
     * The long-pressed source view; onDrag swaps its drawable and tag.
     */
    View view;

    Collage413DragState(Collage413Fragment rhsHolder, View view) {
        owner = rhsHolder;
        this.view = view;
    }
}
