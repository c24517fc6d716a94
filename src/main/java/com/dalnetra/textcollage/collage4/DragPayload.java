package com.dalnetra.textcollage.collage4;

import android.view.View;

/*package-private*/ class DragPayload {
    /**
     * This is the drag's local state, and onDrag reads view as the slot whose picture moves.
     */
    final Collage94Fragment owner;
    View view;
    DragPayload(Collage94Fragment fragment, View view) {
        this.owner = fragment;
        this.view = view;
    }
}
