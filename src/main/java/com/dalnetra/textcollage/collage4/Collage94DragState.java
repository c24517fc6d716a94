/*
 * Pairs a drag's source view with its fragment; Collage94LongClickListener creates one for each
 * long press.
 */
package com.dalnetra.textcollage.collage4;

import android.view.View;

/*package-private*/ class Collage94DragState {
    /**
     * This is the drag's local state, and onDrag reads view as the slot whose picture moves.
     */
    final Collage94Fragment owner;
    View view;
    Collage94DragState(Collage94Fragment fragment, View view) {
        this.owner = fragment;
        this.view = view;
    }
}
