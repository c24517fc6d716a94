/*
 * Drag local state: a fragment and the dragged view, which onDrag reads as the drop source.
 */
package com.dalnetra.textcollage.collage;

import android.view.View;

class Collage310DragState {

    final Collage310Fragment fragment;
    View view;

    Collage310DragState(Collage310Fragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

}
