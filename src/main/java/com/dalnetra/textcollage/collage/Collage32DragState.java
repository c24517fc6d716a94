/*
 * Carries the fragment and the long-pressed cell as a drag's local state, the only kind
 * Collage32Fragment.onDrag accepts.
 */
package com.dalnetra.textcollage.collage;

import android.view.View;

class Collage32DragState  {

        final Collage32Fragment fragment;
        View view;

        Collage32DragState(final Collage32Fragment fragment, View view) {
                this.fragment = fragment;
                this.view = view;
        }
}
