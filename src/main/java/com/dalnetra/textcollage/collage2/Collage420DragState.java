/*
 * Used as the local state of a drag between collage images: Collage420LongClickListener makes one
 * per long press, and Collage420Fragment.onDrag refuses drags without it and reads its view field.
 */
package com.dalnetra.textcollage.collage2;

import android.view.View;

// Holds information about the state of a View drag operation.
class Collage420DragState {
    // A reference to the view being dragged.
    View view;

    // The object containing the view.
    final Collage420Fragment owner;

    // Create a new DragState object from its property values.
    Collage420DragState(final Collage420Fragment owner, final View view) {
        // The view is read back in onDrag as the drag source. The owner is stored alongside it.
        this.owner = owner;
        this.view = view;
    }
}
