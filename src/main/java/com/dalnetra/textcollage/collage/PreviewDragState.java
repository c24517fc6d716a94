package com.dalnetra.textcollage.collage;

import android.view.View;

/**
 * Local state for drags started by PreviewLongClickListener, holding the pressed view.
 */
class PreviewDragState {

    final Collage31Fragment fragment;
    View view;

    PreviewDragState(Collage31Fragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

}
