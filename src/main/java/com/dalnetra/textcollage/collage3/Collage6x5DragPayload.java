package com.dalnetra.textcollage.collage3;

import android.view.View;

/**
 * Drag local state. onDrag reads only view and casts it to ImageView.
 */
class Collage6x5DragPayload {
    final Collage6x5Fragment fragment;
    View view;

    Collage6x5DragPayload(Collage6x5Fragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }
}
