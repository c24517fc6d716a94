/*
 * Carries the drag source view and its fragment as one drag's local state.
 */
package com.dalnetra.textcollage.collage2;

import android.view.View;

class Collage419DragState {

    View view;
    final Collage419Fragment owner;

    Collage419DragState(Collage419Fragment ctx, View v) {
        owner = ctx;
        view = v;
    }
}
