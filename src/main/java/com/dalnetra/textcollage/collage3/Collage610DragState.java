/*
 * Bundles a drag's owning fragment and source view, because a drag carries only one local-state
 * object.
 */
package com.dalnetra.textcollage.collage3;

import android.view.View;

/**
 * Drag local state: the owning fragment and the view the drag began on.
 */
class Collage610DragState {
    final Collage610Fragment owner;
    View view;

    Collage610DragState(Collage610Fragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }
}
