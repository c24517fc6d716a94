/*
 * Plain holder built once per drag. fragment is final after construction, while view remains an
 * ordinary assignable field.
 */
package com.dalnetra.textcollage.collage3;

import android.view.View;

/**
 * Local state for a drag from a Collage63Fragment slot. onDrag reads view as the slot to swap with
 * the drop target.
 */
class Collage63DragState {
    final Collage63Fragment fragment;
    View view;
    Collage63DragState(Collage63Fragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }
}
