package com.dalnetra.textcollage.collage;

import android.view.View;

/**
 * Local state carried with a drag; onDrag reads its view as the drag source.
 */
class Collage36DragPayload
{
    final Collage36Fragment fragment;
    View view;

    Collage36DragPayload(Collage36Fragment fragment, View view)
    {
        this.fragment = fragment;
        this.view = view;
    }

}
