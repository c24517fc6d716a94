package com.dalnetra.textcollage.collage2;

import android.view.View;

/**
 * Local state of a slot drag. onDrag reads only its view field.
 */
class Collage4_16DragPayload {
    final Collage4_16Fragment owner;
    View view;

    Collage4_16DragPayload(Collage4_16Fragment f, View v) {
        owner = f;
        view = v;
    }
}
