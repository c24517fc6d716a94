/*
 * Pairs a Collage44Fragment with a dragged view, handed over as drag-local state.
 */
package com.dalnetra.textcollage.collage2;

import android.view.View;

class Collage44DragState {
	final Collage44Fragment owner;
	View view;

	Collage44DragState(Collage44Fragment owner, View v) {
		this.owner = owner;
		view = v;

	}
}
