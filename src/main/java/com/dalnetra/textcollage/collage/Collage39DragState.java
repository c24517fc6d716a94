/*
 * Drag local state: a fragment and the dragged view, which onDrag reads as the drop source.
 */
package com.dalnetra.textcollage.collage;

import android.view.View;

class Collage39DragState {

    final Collage39Fragment fragment;
    View view;

    Collage39DragState(Collage39Fragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

}
