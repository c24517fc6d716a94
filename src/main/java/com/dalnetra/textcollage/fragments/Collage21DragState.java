/*
 * Holds only references, built by Collage21LongClickListener on each long press and handed to
 * startDrag as the drag's local state.
 */
package com.dalnetra.textcollage.fragments;

import android.view.View;

/**
 * Drag local state pairing the owning Collage21Fragment with the view whose long press started the
 * drag.
 */
class Collage21DragState{

    final Collage21Fragment owner;
    View view;

    Collage21DragState(final Collage21Fragment owner, final View v) {
        this.owner = owner;
        this.view = v;
    }
}
