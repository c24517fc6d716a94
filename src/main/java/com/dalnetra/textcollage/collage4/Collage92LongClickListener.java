/*
 * Starts a drag when a view is long-pressed, handing the fragment and the pressed view to the drop
 * handler through a Collage92DragState as local state.
 */
package com.dalnetra.textcollage.collage4;

import android.content.ClipData;
import android.view.View;

final class Collage92LongClickListener implements View.OnLongClickListener
{
    final Collage92Fragment fragment;

    Collage92LongClickListener(Collage92Fragment aThis)
    {
        this.fragment = aThis;
    }

    @Override
    public boolean onLongClick(View view) {
        // The clip stays empty because the drop swaps using local state.
        ClipData data = ClipData.newPlainText("", "");
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                view);
        // Flags 0 keep the drag within this app.
        view.startDrag(data, shadowBuilder, new Collage92DragState(fragment, view),
                0);

        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
