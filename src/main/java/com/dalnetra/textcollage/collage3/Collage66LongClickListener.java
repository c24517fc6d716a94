/*
 * Turns a long press into a drag of the pressed view, drawn as its own shadow; each instance
 * belongs to one fragment and puts that fragment into every drag state it creates.
 */
package com.dalnetra.textcollage.collage3;

import android.content.ClipData;
import android.view.View;

final class Collage66LongClickListener implements View.OnLongClickListener {

    final Collage66Fragment fragment;

    Collage66LongClickListener(Collage66Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {

        // Starts a drag with an empty plain-text clip, no flags, and a Collage66DragState carrying the
        // source view.
        view.startDrag(
                ClipData.newPlainText("", ""),
                new View.DragShadowBuilder(view),
                new Collage66DragState(fragment, view), 0);

        // Returning true consumes the long press.
        return true;
    }
}
