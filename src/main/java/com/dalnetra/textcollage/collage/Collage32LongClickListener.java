/*
 * Begins a drag when a cell is long-pressed, passing a Collage32DragState naming the fragment and
 * the pressed view.
 */
package com.dalnetra.textcollage.collage;

import android.content.ClipData;
import android.view.View;

final class Collage32LongClickListener implements View.OnLongClickListener {
        Collage32LongClickListener(final Collage32Fragment fragment) {
                this.fragment = fragment;
        }

        final Collage32Fragment fragment;

        @Override
        public boolean onLongClick(View view) {
                ClipData data = ClipData.newPlainText("","");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                Collage32DragState collageDragState = new Collage32DragState(this.fragment,view);
                // The clip data is empty text since the drop handler reads only the local state;
                // returning true consumes the long press, so no click follows.
                view.startDrag(data, shadowBuilder, collageDragState, 0);
                return true;
        }
}
