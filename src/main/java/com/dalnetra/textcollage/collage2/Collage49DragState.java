/*
 * Pairs a Collage49Fragment with the view a drag began on, as one local-state object for that
 * drag.
 */
package com.dalnetra.textcollage.collage2;

import android.view.View;

/**
 * Drag local state; Collage49Fragment.onDrag casts getLocalState() to this type and reads view.
 */
class Collage49DragState {
    final Collage49Fragment fragment;
    View view;

    Collage49DragState(Collage49Fragment fragment, View v) {
        this.fragment = fragment;
        this.view = v;
    }

}
