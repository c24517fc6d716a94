package com.dalnetra.textcollage.collage2;

import android.view.View;

/**
 * Drag local state whose view is the dragged image, read on drop for the swap.
 */
class Collage43DragState {
	final CollageLayout43Fragment owner;
	View view;

	Collage43DragState(CollageLayout43Fragment owner, View v) {
		this.owner = owner;
		view = v;

	}
}
