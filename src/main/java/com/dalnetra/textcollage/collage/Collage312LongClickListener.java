/*
 * Starts a drag when a cell is long-pressed, passing a Collage312DragState that names the fragment
 * and the pressed view.
 */
package com.dalnetra.textcollage.collage;

import android.content.ClipData;
import android.view.View;

final class Collage312LongClickListener implements View.OnLongClickListener {
        Collage312LongClickListener(final Collage312Fragment fragment) {
                this.fragment = fragment;
        }

        final Collage312Fragment fragment;

        @Override
        public boolean onLongClick(View view) {
                ClipData data = ClipData.newPlainText("","");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                Collage312DragState collageDragState = new Collage312DragState(this.fragment,view);
                // The clip data is empty text because the drop handler reads only the local state;
                // returning true consumes the long press, so no click follows.
                view.startDrag(data, shadowBuilder, collageDragState, 0);
                return true;
        }
}
