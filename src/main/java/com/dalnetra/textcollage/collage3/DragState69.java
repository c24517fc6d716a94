package com.dalnetra.textcollage.collage3;

import android.view.View;

/**
 * Local state for a drag: the owning fragment and the view the drag started on.
 */
class DragState69 {
    final CollageFragment69 fragment;
    View view;

    DragState69(CollageFragment69 fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }
}
