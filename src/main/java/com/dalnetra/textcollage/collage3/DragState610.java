package com.dalnetra.textcollage.collage3;

import android.view.View;

/**
 * Drag local state: the owning fragment and the view the drag began on.
 */
class DragState610 {
    final CollageFragment610 owner;
    View view;

    DragState610(CollageFragment610 owner, View view) {
        this.owner = owner;
        this.view = view;
    }
}
