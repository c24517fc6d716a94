/*
 * Starts dragging the long-pressed view with a Collage38DragState that links it to the owning
 * fragment, whose onDrag accepts only that state type.
 */
package com.dalnetra.textcollage.collage;

import android.content.ClipData;
import android.view.View;

final class Collage38LongClickListener implements View.OnLongClickListener
{
    //note that a fragment is being passed in as a parameter
    final Collage38Fragment owner;

    Collage38LongClickListener(Collage38Fragment owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view)
    {
        // The clip carries empty plain text; returning true consumes the long press, so no click
        // follows.
        ClipData clipData = ClipData.newPlainText("" , "");

        View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);

        Collage38DragState dragPayload = new Collage38DragState(owner, view);

        view.startDrag(clipData, dragShadowBuilder, dragPayload, 0);

        return true;
    }

}
