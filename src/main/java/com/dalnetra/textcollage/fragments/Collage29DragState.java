/*
 * Built by Collage29LongClickListener on each long press and passed to startDrag, so the drop side
 * gets the fragment and source view back.
 */
package com.dalnetra.textcollage.fragments;

import android.view.View;

/**
 * Drag local state naming the owning fragment and the view whose long press started the drag.
 */
class Collage29DragState {

    final Collage29Fragment fragment;
    View view;

    Collage29DragState(Collage29Fragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }
}
