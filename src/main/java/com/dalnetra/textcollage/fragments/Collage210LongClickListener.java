/*
 * Begins a drag when an image in Collage210Fragment is long-pressed, wrapping the fragment and the
 * pressed view in a Collage210DragState that travels as the drag's local state.
 */
package com.dalnetra.textcollage.fragments;

import android.content.ClipData;
import android.view.View;

/**
 * Starts a drag of the long-pressed view, passing that view as local state.
 */
final class Collage210LongClickListener implements View.OnLongClickListener {

    final Collage210Fragment fragment;

    Collage210LongClickListener(Collage210Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        // The shadow is drawn from the pressed view itself, so the user sees that view follow the
        // finger.
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
        // The clip is empty because the drop handler reads only the local state.
        ClipData data = ClipData.newPlainText("", "");
        Collage210DragState dragData = new Collage210DragState(fragment, v);
        // With flags 0 the drag is not global, so the local state object reaches drop listeners in
        // this activity as it is.
        v.startDrag(data, shadowBuilder, dragData, 0);
        // Returning true consumes the long press, so releasing does not also fire onClick.
        return true;
    }
}
