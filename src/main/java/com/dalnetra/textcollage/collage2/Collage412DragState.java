/*
 * Collage412LongClickListener creates one of these for each long press and passes it to startDrag.
 * On drop, Collage412Fragment.onDrag casts the local state back to this type to find the source
 * view.
 */
package com.dalnetra.textcollage.collage2;

import android.view.View;

/**
 * To pass view and collageFragment.
 */
class Collage412DragState {

    /**
     * Local state of a drag: the fragment that started it and the dragged view, read on drop.
     */
    final Collage412Fragment owner;

    View view;

    Collage412DragState(Collage412Fragment frag, View view) {
        this.owner = frag;
        this.view = view;
    }

}
