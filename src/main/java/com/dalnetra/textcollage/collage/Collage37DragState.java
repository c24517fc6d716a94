/*
 * Holds the fragment and the source view for one drag; the constructor assigns both, and no method
 * here changes them.
 */
package com.dalnetra.textcollage.collage;

import android.view.View;

/**
 * Local state carried with a drag; onDrag reads its view as the drag source.
 */
class Collage37DragState
{
    final Collage37Fragment fragment;
    View view;

    Collage37DragState(Collage37Fragment fragment, View view)
    {
        this.fragment = fragment;
        this.view = view;
    }

}
