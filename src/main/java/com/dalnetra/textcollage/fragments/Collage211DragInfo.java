package com.dalnetra.textcollage.fragments;

import android.view.View;

/**
 * Drag local state; onDrag swaps images with the view stored here.
 */
class Collage211DragInfo {

    final Collage211Fragment owner;
    View view;

    Collage211DragInfo(Collage211Fragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }
}
