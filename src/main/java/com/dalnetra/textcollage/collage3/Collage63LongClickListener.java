/*
 * Each long press builds a new Collage63DragState, so every drag carries its own record of the
 * host and the source view.
 */
package com.dalnetra.textcollage.collage3;

import android.content.ClipData;
import android.view.View;

/**
 * Starts a drag that shows the pressed view as its shadow and carries the host fragment and view
 * as local state.
 */
final class Collage63LongClickListener implements View.OnLongClickListener {
    final Collage63Fragment host;


    Collage63LongClickListener(Collage63Fragment host) {
        this.host = host;
    }


    @Override
    public boolean onLongClick(View hostView) {

        CharSequence tag = "";
        ClipData dragData = ClipData.newPlainText(tag, tag);



        hostView.startDrag(dragData,
                new View.DragShadowBuilder(hostView),
                new Collage63DragState(host, hostView),
                0);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
