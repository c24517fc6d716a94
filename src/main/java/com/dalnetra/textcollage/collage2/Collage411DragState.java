/*
 * Built by Collage411LongClickListener for each drag. Collage411Fragment.onDrag checks for this
 * type and reads view as the image being dragged; owner is not read there.
 */
package com.dalnetra.textcollage.collage2;

import android.view.View;

/**
 * To pass view and collageFragment.
 */
class Collage411DragState {

    /**
     * Local state of a drag: the fragment that started it and the dragged view, read on drop.
     */
    final Collage411Fragment owner;

    View view;

    Collage411DragState(Collage411Fragment frag, View view) {
        this.owner = frag;
        this.view = view;
    }

}
