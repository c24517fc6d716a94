package com.dalnetra.textcollage.collage2;

import android.content.ClipData;
import android.view.View;

final class Collage418LongClickListener implements View.OnLongClickListener {

    final Collage418Fragment fragment;

    Collage418LongClickListener(Collage418Fragment f) {
        fragment = f;
    }

    /**
     * Long press starts a drag of the pressed slot. Flags 0 keep the drag inside this window.
     * Returning true consumes the press, so no click and no editor follow.
     */
    @Override
    public boolean onLongClick(View v) {
        // Empty plain text ClipData; the pressed view travels as local state
        ClipData data = ClipData.newPlainText("", "");

        // Instantiate the drag shadow builder.
        View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);

        // Start the drag
        v.startDrag(data,           // the data to be dragged
                dragShadowBuilder,  // the drag shadow builder
                new Collage418DragState(fragment,v), // the view the drag started from
                0          // flags
        );

        return true;
    }
}
