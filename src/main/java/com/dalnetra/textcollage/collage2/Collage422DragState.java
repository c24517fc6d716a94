/*
 * Carries the long-pressed image view as drag local state, so the drop handler can reach the
 * source.
 */
package com.dalnetra.textcollage.collage2;

import android.view.View;

class Collage422DragState {
    final Collage422Fragment owner;
    View view;

    Collage422DragState(Collage422Fragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }
}
