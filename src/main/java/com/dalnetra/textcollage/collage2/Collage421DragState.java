/*
 * Holds the long-pressed image view as drag local state, so the drop handler can find the source
 * view.
 */
package com.dalnetra.textcollage.collage2;

import android.view.View;

class Collage421DragState {
    final Collage421Fragment owner;
    View view;

    Collage421DragState(Collage421Fragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }
}
