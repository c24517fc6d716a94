/*
 * Plain holder for Collage38Fragment's drags; the constructor stores the fragment and the dragged
 * view, and nothing here alters them.
 */
package com.dalnetra.textcollage.collage;

import android.view.View;

/**
 * Local state carried with a drag; onDrag reads its view as the drag source.
 */
class Collage38DragState
{
    final Collage38Fragment fragment;
    View view;

    Collage38DragState(Collage38Fragment fragment, View view)
    {
        this.fragment = fragment;
        this.view = view;
    }

}
