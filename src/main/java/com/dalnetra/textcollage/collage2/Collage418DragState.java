/*
 * Carries the drag source view and its fragment as one drag's local state.
 */
package com.dalnetra.textcollage.collage2;

import android.view.View;

class Collage418DragState {

    View view;
    final Collage418Fragment owner;

    Collage418DragState(Collage418Fragment ctx, View v) {
        owner = ctx;
        view = v;
    }
}
