/*
 * Pairs a Collage62Fragment with the view a drag began on. fragment is final, while view is an
 * ordinary field that the constructor sets.
 */
package com.dalnetra.textcollage.collage3;

import android.view.View;

/**
 * Local state for a drag started by Collage62LongClickListener. onDrag reads view as the slot to
 * swap with the drop target.
 */
class Collage62DragState {
    final Collage62Fragment fragment;
    View view;
    Collage62DragState(Collage62Fragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }
}
