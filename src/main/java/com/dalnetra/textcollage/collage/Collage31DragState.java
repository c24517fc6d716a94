/*
 * Pairs the fragment with the view the drag began on; both are set once by the constructor.
 */
package com.dalnetra.textcollage.collage;

import android.view.View;

/**
 * Local state for drags started by Collage31LongClickListener, holding the pressed view.
 */
class Collage31DragState {

    final Collage31Fragment fragment;
    View view;

    Collage31DragState(Collage31Fragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

}
