package com.dalnetra.textcollage.collage;

import android.view.View;

/**
 * Drag local state: the fragment and the view where the long-press began.
 */
class DragState34 {

  final Collage34Fragment collage;
  View view;
  
  DragState34(Collage34Fragment collage, View view) {
    this.collage = collage;
    this.view = view;
  }
}
