/*
 * Carries a drag's source view and its fragment from Collage93LongClickListener to the drop
 * handler.
 */
package com.dalnetra.textcollage.collage4;

import android.view.View;

/**
 * Local state passed to startDrag. onDrag reads view to find the image being dragged.
 */
class Collage93DragState {
    final Collage93Fragment owner;
    View view;

    Collage93DragState(Collage93Fragment fragment, View view) {
        this.owner = fragment;
        this.view = view;
    }
}
