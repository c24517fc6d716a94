/*
 * Collage415Fragment.onDrag ignores any drag whose local state is not of this type, and reads view
 * as the source slot of a drop.
 */
package com.dalnetra.textcollage.collage2;

import android.view.View;

/**
 * Drag local state that pairs the owning fragment with the view being dragged.
 */
class Collage415DragState {

    final Collage415Fragment fragment;
    View view;
    
    Collage415DragState(Collage415Fragment collage4Fragment, View view) {
        fragment = collage4Fragment;
        this.view = view;
    }
}
