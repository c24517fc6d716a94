package com.dalnetra.textcollage.collage3;

import android.view.View;

/**
 * Local state for a Collage6Fragment drag: the owner and the view the drag started on.
 */
class DragState2 {
    final Collage6Fragment owner;
    View view;

    DragState2(Collage6Fragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }
}
