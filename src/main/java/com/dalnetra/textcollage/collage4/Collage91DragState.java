/*
 * Collage91LongClickListener builds one per long press and passes it to startDrag as the drag's
 * local state.
 */
package com.dalnetra.textcollage.collage4;

import android.view.View;

/**
 * Local state of a drag: the owning fragment and the view being dragged
 */
class Collage91DragState {
    final Collage91Fragment owner;
    /**
     * The dragged view, which onDrag casts to ImageView.
     */
    View view;

    Collage91DragState(Collage91Fragment owner, View v) {
        this.owner = owner;
        view = v;
    }
}
