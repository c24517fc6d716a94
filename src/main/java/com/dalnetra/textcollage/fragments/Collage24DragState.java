/*
 * Created anew on each long press by Collage24LongClickListener and passed to startDrag as local
 * state.
 */
package com.dalnetra.textcollage.fragments;

import android.view.View;

/**
 * Drag local state that tells the drop target which view was dragged.
 */
class Collage24DragState {

     final Collage24Fragment parent;
     View view;

    Collage24DragState(Collage24Fragment fragment, View view) {
        this.parent = fragment;
        this.view = view;
    }
}
