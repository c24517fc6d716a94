package com.dalnetra.textcollage.fragments;

import android.view.View;

/**
 * Holds the view a drag started from, with its owner.
 */
class DragState21 {
    final Collage25Fragment owner;
    View view;

    DragState21(Collage25Fragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }
}
