/*
 * Pairs the owning fragment with the view a slot drag began from; Collage417LongClickListener
 * creates a new one for each drag as its local state.
 */
package com.dalnetra.textcollage.collage2;

import android.view.View;

/**
 * Local state of a slot drag. onDrag reads only its view field.
 */
class Collage417DragState {
    final Collage417Fragment owner;
    View view;

    Collage417DragState(Collage417Fragment f, View v) {
        owner = f;
        view = v;
    }
}
