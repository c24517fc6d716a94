package com.dalnetra.textcollage.fragments;

import android.view.View;

/**
 * Drag local state naming the owning fragment and the view whose long press started the drag.
 */
class Collage28DragData {

    final Collage28Fragment fragment;
    View view;

    Collage28DragData(Collage28Fragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }
}
