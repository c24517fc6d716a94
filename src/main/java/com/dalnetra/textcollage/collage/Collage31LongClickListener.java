/*
 * Gives Collage31Fragment's views a long-press drag whose local state, a Collage31DragState,
 * carries the source view to the fragment's drop handling. Here the fragment reference is only
 * passed along.
 */
package com.dalnetra.textcollage.collage;

import android.content.ClipData;
import android.view.View;

/**
 * Starts a drag of the pressed view with an empty clip and no flags. Returning true consumes the
 * long press, so no click follows.
 */
final class Collage31LongClickListener implements View.OnLongClickListener {

    final Collage31Fragment fragment;

    Collage31LongClickListener(Collage31Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {

        v.startDrag(
                ClipData.newPlainText("", ""),
                new View.DragShadowBuilder(v),
                new Collage31DragState(fragment, v),
                0
        );
        return true;

    }
}
