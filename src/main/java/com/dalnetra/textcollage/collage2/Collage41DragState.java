/*
 * Plain holder with no behaviour; the constructor stores both arguments as given, without null
 * checks.
 */
package com.dalnetra.textcollage.collage2;

import android.view.View;

/**
 * Pairs a fixed owning Collage41Fragment with a view that can be reassigned.
 */
class Collage41DragState {
	final Collage41Fragment owner;
	View view;

	Collage41DragState(Collage41Fragment owner, View v) {
		this.owner = owner;
		view = v;

	}
}
