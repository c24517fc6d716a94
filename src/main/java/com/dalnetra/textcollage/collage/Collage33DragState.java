/*
 * Carries the fragment and the dragged cell as a drag's local state, the only kind
 * Collage33Fragment.onDrag accepts.
 */
package com.dalnetra.textcollage.collage;

import android.view.View;

class Collage33DragState  {

        final Collage33Fragment fragment;
        View view;

        Collage33DragState(final Collage33Fragment fragment, View view) {
                this.fragment = fragment;
                this.view = view;
        }
}
