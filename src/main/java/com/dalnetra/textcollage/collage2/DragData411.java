package com.dalnetra.textcollage.collage2;

import android.view.View;

/**
 * To pass view and collageFragment.
 */
class DragData411 {

    /**
     * Local state of a drag: the fragment that started it and the dragged view, read on drop.
     */
    final CollageFragment411 owner;

    View view;

    DragData411(CollageFragment411 frag, View view) {
        this.owner = frag;
        this.view = view;
    }

}
