/*
 * Bound to a slot view, this listener turns a long press into a system drag whose shadow is the
 * pressed view itself and whose clip carries no data.
 */
package com.dalnetra.textcollage.collage3;

import android.content.ClipData;
import android.view.View;

/**
 * Starts a drag of the pressed slot. Its local state is a Collage65DragState, which onDrag
 * requires.
 */
final class Collage65LongClickListener implements View.OnLongClickListener {

    final Collage65Fragment fragment;

    /**
     * Constructs a Collage65LongClickListener.
     *
     * @param fragment The fragment that owns the dragged views.
     */
    Collage65LongClickListener(Collage65Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View hostView) {

        // One empty sequence serves as both the clip's label and its text, so the drag carries
        // only its local state.
        CharSequence tag = "";
        ClipData dragData = ClipData.newPlainText(tag, tag);

        // Flags 0 keep the drag within this app's windows.
        hostView.startDrag(dragData,
                new View.DragShadowBuilder(hostView),
                new Collage65DragState(fragment, hostView),
                0);
        // Returning true consumes the long press, so no click follows on release.
        return true;
    }
}
