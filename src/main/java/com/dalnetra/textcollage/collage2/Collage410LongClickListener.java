/*
 * Turns a long press on a collage image into a drag whose local state carries the fragment and the
 * pressed view, which Collage410Fragment.onDrag casts back to find the drag's source.
 */
package com.dalnetra.textcollage.collage2;

import android.content.ClipData;
import android.view.View;

/**
 * Starts a drag of the long-pressed view with a Collage410DragState as local state.
 */
final class Collage410LongClickListener implements View.OnLongClickListener {

    final Collage410Fragment fragment;

    Collage410LongClickListener(Collage410Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipData dragData = ClipData.newPlainText("", "");
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
        Collage410DragState dragState = new Collage410DragState(fragment, v);
        v.startDrag(dragData, shadowBuilder, dragState, 0);
        // Returning true marks the long press handled, so the same touch does not also fire the
        // view's click and open the editor.
        return true;
    }

}
