/*
 * Built by Collage28LongClickListener on each long press and passed to startDrag, so the drop side
 * gets the fragment and source view back.
 */
package com.dalnetra.textcollage.fragments;

import android.view.View;

/**
 * Drag local state naming the owning fragment and the view whose long press started the drag.
 */
class Collage28DragState {

    final Collage28Fragment fragment;
    View view;

    Collage28DragState(Collage28Fragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }
}
