/*
 * Drag local state: fragment plus dragged tile, read back by onDrag on drop.
 */
package com.dalnetra.textcollage.collage2;

import android.view.View;

class Collage45DragState {

    final Collage45Fragment fragment;

    View view;

    Collage45DragState(Collage45Fragment fragment, View v) {

        this.fragment = fragment;
        view = v;

    }
}
