/*
 * Plain holder with no behaviour: fragment is fixed at construction while view stays reassignable,
 * and the constructor stores both arguments without null checks.
 */
package com.dalnetra.textcollage.collage2;

import android.view.View;

/**
 * Local drag state: the view being dragged and the fragment it belongs to.
 */
class Collage423DragState {
    /**
     * This fragment owns the view that was long-pressed.
     */
    final Collage423Fragment fragment;
    /**
     * The view where the drag began; the drop handler swaps with it.
     */
    View view;

    Collage423DragState(Collage423Fragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }
}
