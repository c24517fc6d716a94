/*
 * Created for each long press by Collage27LongClickListener and passed to startDrag, so every drag
 * has its own instance.
 */
package com.dalnetra.textcollage.fragments;

import android.view.View;

/**
 * Local state for a drag, read by Collage27Fragment.onDrag through view.
 */
class Collage27DragState {
    final Collage27Fragment owner;
    View view;

    Collage27DragState(Collage27Fragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }
}
