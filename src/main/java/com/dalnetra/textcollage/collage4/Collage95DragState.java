/*
 * Carries the drag source from the long press to Collage95Fragment.onDrag, which rejects any drag
 * whose local state is not this type.
 */
package com.dalnetra.textcollage.collage4;

import android.view.View;

/**
 * Local state for a drag, linking its source view to the fragment.
 */
class Collage95DragState {

    final Collage95Fragment fragment;
    /**
     * The long-pressed view; onDrag swaps its drawable and tag with the target's.
     */
    View view;

    Collage95DragState(Collage95Fragment fragment, View view) {

        this.fragment = fragment;
        this.view = view;
    }
}
