/*
 * Pairs a fragment with the view being dragged; only the view can be reassigned after
 * construction.
 */
package com.dalnetra.textcollage.collage3;

import android.view.View;

/**
 * Drag local state. onDrag reads only view and casts it to ImageView.
 */
class Collage65DragState {
    final Collage65Fragment fragment;
    View view;

    Collage65DragState(Collage65Fragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }
}
