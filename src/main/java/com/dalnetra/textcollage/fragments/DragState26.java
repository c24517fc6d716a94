package com.dalnetra.textcollage.fragments;

import android.view.View;

/**
 * Local state for a drag, read by Collage26Fragment.onDrag through view.
 */
class DragState26 {
    final Collage26Fragment owner;
    View view;

    DragState26(Collage26Fragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }
}
