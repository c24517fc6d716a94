/*
 * Local state for a drag: the fragment and the view the drag started from.
 */
package com.dalnetra.textcollage.collage3;

import android.view.View;

class Collage68DragState {
  final Collage68Fragment fragment;
  View view;

  Collage68DragState(Collage68Fragment fragment, View view) {
    this.fragment = fragment;
    this.view = view;
  }
}
