/*
 * Plain holder: the constructor stores the fragment and the source view, and no method here
 * changes either field.
 */
package com.dalnetra.textcollage.collage2;

import android.view.View;

/**
 * Drag local state; Collage410Fragment.onDrag casts getLocalState() to this type and reads view.
 */
class Collage410DragState {
    final Collage410Fragment fragment;
    View view;

    Collage410DragState(Collage410Fragment fragment, View v) {
        this.fragment = fragment;
        this.view = v;
    }

}
