/*
 * Collage69LongClickListener builds one per long press, and Collage69Fragment.onDrag accepts only
 * drags carrying this type before swapping with view.
 */
package com.dalnetra.textcollage.collage3;

import android.view.View;

/**
 * Local state for a drag: the owning fragment and the view the drag started on.
 */
class Collage69DragState {
    final Collage69Fragment fragment;
    View view;

    Collage69DragState(Collage69Fragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }
}
