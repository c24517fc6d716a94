/*
 * Passed as a drag's local state. fragment is final, while view is an ordinary field set by the
 * constructor.
 */
package com.dalnetra.textcollage.collage3;

import android.view.View;

/**
 * Drag local state. onDrag reads only view and casts it to ImageView.
 */
class Collage64DragState {
    final Collage64Fragment fragment;
    View view;

    Collage64DragState(Collage64Fragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }
}
