/*
 * Drag local state: fragment plus dragged tile, read back by onDrag on drop.
 */
package com.dalnetra.textcollage.collage2;

import android.view.View;

class Collage46DragState {

    final Collage46Fragment fragment;

    View view;

    Collage46DragState(Collage46Fragment fragment, View v) {

        this.fragment = fragment;
        view = v;

    }
}
