package com.dalnetra.textcollage.collage4;

import android.view.View;

/**
 * Local state passed to startDrag. onDrag reads view to find the image being dragged.
 */
class DragState {
    final Collage93Fragment owner;
    View view;

    DragState(Collage93Fragment fragment, View view) {
        this.owner = fragment;
        this.view = view;
    }
}
