package com.dalnetra.textcollage.collage2;

import android.view.View;

/**
 * Local state of a slot drag. onDrag reads only its view field.
 */
class Collage4_17DragPayload {
    final Collage4_17Fragment owner;
    View view;

    Collage4_17DragPayload(Collage4_17Fragment f, View v) {
        owner = f;
        view = v;
    }
}
