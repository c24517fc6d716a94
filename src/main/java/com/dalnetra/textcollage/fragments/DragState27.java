package com.dalnetra.textcollage.fragments;

import android.view.View;

/**
 * Local state for a drag, read by Collage27Fragment.onDrag through view.
 */
class DragState27 {
    final Collage27Fragment owner;
    View view;

    DragState27(Collage27Fragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }
}
