/*
 * Created for each long press by Collage26LongClickListener and passed to startDrag, so every drag
 * has its own instance.
 */
package com.dalnetra.textcollage.fragments;

import android.view.View;

/**
 * Local state for a drag, read by Collage26Fragment.onDrag through view.
 */
class Collage26DragState {
    final Collage26Fragment owner;
    View view;

    Collage26DragState(Collage26Fragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }
}
