/*
 * Carries the fragment and the long-pressed cell as a drag's local state, the only kind
 * Collage312Fragment.onDrag accepts.
 */
package com.dalnetra.textcollage.collage;

import android.view.View;

class Collage312DragState  {

        final Collage312Fragment fragment;
        View view;

        Collage312DragState(final Collage312Fragment fragment, View view) {
                this.fragment = fragment;
                this.view = view;
        }
}
