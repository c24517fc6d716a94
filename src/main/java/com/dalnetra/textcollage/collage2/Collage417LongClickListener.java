/*
 * Starts a drag when a slot is long-pressed, shadowing the pressed view and carrying it, with the
 * owning Collage417Fragment, in a new Collage417DragState as local state. A fresh state object is
 * made for every drag, while the listener keeps one owner for its whole life.
 */
package com.dalnetra.textcollage.collage2;

import android.content.ClipData;
import android.view.View;

/**
 * Long-press handler shared by the slots of Collage417Fragment. The listener itself never reads
 * owner; it only passes owner into the drag payload.
 */
final class Collage417LongClickListener implements View.OnLongClickListener {

    /**
     * Final, so a listener stays bound to the one fragment it was created for.
     */
    final Collage417Fragment owner;

    /**
     * The same fragment is passed into every drag this listener starts; nothing here checks f for
     * null.
     */
    Collage417LongClickListener(Collage417Fragment f) {
        owner = f;
    }

    /**
     * The payload goes in as local state, which onDrag casts back to find the source view. Because
     * this returns true, releasing a long press does not also fire onClick.
     */
    @Override
    public boolean onLongClick(View v) {
        // Create a new ClipData. This is done to package the data being dragged.
        // Since no data is actually being copied in this application, the ClipData that does this
        // is set up to contain empty plain text.
        ClipData dragData = ClipData.newPlainText("", "");

        // Instantiate the drag shadow builder. We use this shadow builder object to
        // automatically generate a drag shadow during the drag
        View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);

        // Use the locally-defined ClipData to start the drag. ClipData is the data to drag.
        // myShadow is the shadow builder just defined.
        // The drag payload hands the dragged view to the drop target.
        // 0 indicates no special behaviors.
        v.startDrag(dragData, myShadow, new Collage417DragState(owner, v), 0);

        // Indicate that the long-click event has been consumed by this listener
        return true;
    }
}
