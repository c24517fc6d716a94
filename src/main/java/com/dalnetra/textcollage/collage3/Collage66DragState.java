/*
 * Collage66LongClickListener creates one per long press and hands it to startDrag as the drag's
 * local state.
 */
package com.dalnetra.textcollage.collage3;

import android.view.View;

/**
 * Drag local state: a fixed owning fragment plus the source view, read back on drop.
 */
class Collage66DragState {

    final Collage66Fragment fragment;

    /**  View that started the drag and holding the drag shadow. */
    View view;

    Collage66DragState(Collage66Fragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }
}
