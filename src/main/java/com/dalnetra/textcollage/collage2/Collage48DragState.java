/*
 * Holds the fragment and a view; onDrag accepts only drags whose local state has this type.
 */
package com.dalnetra.textcollage.collage2;

import android.view.View;

class Collage48DragState {
    final Collage48Fragment fragment;
    View view;

    Collage48DragState(final Collage48Fragment fragment, final View view) {
        this.fragment = fragment;
        this.view = view;
    }
}
