package com.dalnetra.textcollage.collage2;

import android.view.View;

/**
 * To pass view and collageFragment.
 */
class DragData412 {

    /**
     * Local state of a drag: the fragment that started it and the dragged view, read on drop.
     */
    final CollageFragment412 owner;

    View view;

    DragData412(CollageFragment412 frag, View view) {
        this.owner = frag;
        this.view = view;
    }

}
