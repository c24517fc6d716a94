/*
 * Collage61LongClickListener creates a new instance for every drag, and Collage61Fragment.onDrag
 * reads only view, as the swap source.
 */
package com.dalnetra.textcollage.collage3;

import android.view.View;

/**
 * Local state for a Collage61Fragment drag: the owner and the view the drag started on.
 */
class Collage61DragState {
    final Collage61Fragment owner;
    View view;

    Collage61DragState(Collage61Fragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }
}
