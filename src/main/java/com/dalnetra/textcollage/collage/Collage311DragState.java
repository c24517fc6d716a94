/*
 * Drag local state holding a fragment and a view; Collage311Fragment.onDrag reads view as the drop
 * source.
 */
package com.dalnetra.textcollage.collage;

import android.view.View;

class Collage311DragState {

    final Collage311Fragment fragment;
    View view;

    Collage311DragState(Collage311Fragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

}
