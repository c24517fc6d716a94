package com.dalnetra.textcollage.collage4;

import android.view.View;

/**
 * Drag local state passed from the long-press listener to onDrag, which reads view.
 */
class DragSourceHolder {
    final Collage9x2Fragment owner;
    View view;

    DragSourceHolder(Collage9x2Fragment owner, View view) {
	this.owner = owner;
	this.view = view;
    }
}
