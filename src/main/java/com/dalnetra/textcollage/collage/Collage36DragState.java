/*
 * Holds no behaviour: the constructor stores the fragment and the drag's source view, and nothing
 * here writes them later.
 */
package com.dalnetra.textcollage.collage;

import android.view.View;

/**
 * Local state carried with a drag; onDrag reads its view as the drag source.
 */
class Collage36DragState
{
    final Collage36Fragment fragment;
    View view;

    Collage36DragState(Collage36Fragment fragment, View view)
    {
        this.fragment = fragment;
        this.view = view;
    }

}
