/*
 * Pairs the dragged image view with its Collage42Fragment; Collage42LongClickListener creates one
 * per long press and Collage42Fragment.onDrag reads its view back on drop.
 */
package com.dalnetra.textcollage.collage2;

import android.view.View;

// Holds information about the state of a View drag operation.
class Collage42DragState {
    // A reference to the view being dragged.
    View view;

    // The object containing the view.
    final Collage42Fragment owner;

    // Create a new DragState object from its property values.
    Collage42DragState(final Collage42Fragment owner, final View view) {
        // The view is read back in onDrag as the drag source. The owner is stored alongside it.
        this.owner = owner;
        this.view = view;
    }
}
