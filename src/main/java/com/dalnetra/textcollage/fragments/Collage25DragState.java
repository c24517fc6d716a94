/*
 * Built by Collage25LongClickListener on every long press and handed to startDrag as local state.
 */
package com.dalnetra.textcollage.fragments;

import android.view.View;

/**
 * Holds the view a drag started from, with its owner.
 */
class Collage25DragState {
    final Collage25Fragment owner;
    View view;

    Collage25DragState(Collage25Fragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }
}
