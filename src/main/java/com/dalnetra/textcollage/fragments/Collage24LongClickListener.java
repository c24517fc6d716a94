/*
 * Makes a long press on a Collage24Fragment image start a drag whose shadow is the view itself and
 * whose local state is a Collage24DragState naming the fragment and that view.
 */
package com.dalnetra.textcollage.fragments;

import android.content.ClipData;
import android.view.View;

final class Collage24LongClickListener implements View.OnLongClickListener {

     /**
      * Passed into every payload this listener builds.
      */
     final Collage24Fragment parent;

    Collage24LongClickListener(Collage24Fragment fragment) {
        this.parent = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        // The empty ClipData carries nothing; the swap relies only on the payload's view.
        Collage24DragState payload = new Collage24DragState(parent, view);
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
        view.startDrag(ClipData.newPlainText("","") , shadowBuilder, payload, 0);
        // Consuming the long press stops a click, and so the editor, from following it.
        return true;
    }
}
