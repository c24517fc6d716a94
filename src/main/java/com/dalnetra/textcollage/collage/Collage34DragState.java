/*
 * Plain holder with no logic; the constructor sets both fields, and nothing here changes them
 * afterwards.
 */
package com.dalnetra.textcollage.collage;

import android.view.View;

/**
 * Drag local state: the fragment and the view where the long-press began.
 */
class Collage34DragState {

  final Collage34Fragment collage;
  View view;
  
  Collage34DragState(Collage34Fragment collage, View view) {
    this.collage = collage;
    this.view = view;
  }
}
