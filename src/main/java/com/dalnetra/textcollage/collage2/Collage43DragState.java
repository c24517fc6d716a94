/*
 * Pairs a Collage43Fragment with a dragged view, handed over as drag-local state.
 */
package com.dalnetra.textcollage.collage2;

import android.view.View;

class Collage43DragState {
	final Collage43Fragment owner;
	View view;

	Collage43DragState(Collage43Fragment owner, View v) {
		this.owner = owner;
		view = v;

	}
}
