package com.dalnetra.textcollage.collage2;

import android.view.View;

/**
 * Drag local state that pairs the owning fragment with the view being dragged.
 */
class Collage41DragData {

    final Collage4Fragment fragment;
    View view;
    
    Collage41DragData(Collage4Fragment collage4Fragment, View view) {
        fragment = collage4Fragment;
        this.view = view;
    }
}
