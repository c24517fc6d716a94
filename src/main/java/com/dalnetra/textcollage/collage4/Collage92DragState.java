/*
 * Collage92Fragment.onDrag accepts only drags whose local state is this type, then swaps images
 * with view.
 */
package com.dalnetra.textcollage.collage4;

import android.view.View;

/**
 * Drag local state passed from the long-press listener to onDrag, which reads view.
 */
class Collage92DragState {
    final Collage92Fragment owner;
    View view;

    Collage92DragState(Collage92Fragment owner, View view) {
	this.owner = owner;
	this.view = view;
    }
}
