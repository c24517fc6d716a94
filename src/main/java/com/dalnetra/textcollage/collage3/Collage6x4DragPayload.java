package com.dalnetra.textcollage.collage3;

import android.view.View;

/**
 * Drag local state. onDrag reads only view and casts it to ImageView.
 */
class Collage6x4DragPayload {
    final Collage6x4Fragment fragment;
    View view;

    Collage6x4DragPayload(Collage6x4Fragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }
}
