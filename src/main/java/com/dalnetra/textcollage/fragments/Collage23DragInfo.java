package com.dalnetra.textcollage.fragments;

import android.view.View;

/**
 * Drag local state; onDrag swaps images with the view stored here.
 */
class Collage23DragInfo {

    final Collage23Fragment owner;
    View view;

    Collage23DragInfo(Collage23Fragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }
}
