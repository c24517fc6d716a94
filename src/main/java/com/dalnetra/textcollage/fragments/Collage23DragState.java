/*
 * Holds only references to the owning fragment and the drag's source view; nothing else rides
 * along with the drag.
 */
package com.dalnetra.textcollage.fragments;

import android.view.View;

/**
 * Drag local state; onDrag swaps images with the view stored here.
 */
class Collage23DragState {

    final Collage23Fragment owner;
    View view;

    Collage23DragState(Collage23Fragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }
}
