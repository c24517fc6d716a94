package com.dalnetra.textcollage.fragments;

import android.view.View;

/**
 * Drag local state that tells the drop target which view was dragged.
 */
class DragPayload {

     final Collage24Fragment parent;
     View view;

    DragPayload(Collage24Fragment fragment, View view) {
        this.parent = fragment;
        this.view = view;
    }
}
