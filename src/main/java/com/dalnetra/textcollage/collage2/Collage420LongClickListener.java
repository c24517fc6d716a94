/*
 * Used on each of the four Collage420Fragment images, one instance per image. Each long press
 * wraps the pressed view and owner in a new Collage420DragState as local state;
 * Collage420Fragment.onDrag accepts only drags carrying such a state and reads its view field to
 * find the source.
 */
package com.dalnetra.textcollage.collage2;

import android.content.ClipData;
import android.view.View;

/**
 * A simple OnLongClickListener that creates a DragShadowBuilder and
 * starts a drag operation on the View that it is attached to using
 * that builder.
 */
final class Collage420LongClickListener implements View.OnLongClickListener {

	// The object containing the Views to work with.
	final Collage420Fragment owner;

	// A simple constructor that stores the passed value.
	Collage420LongClickListener(final Collage420Fragment owner) {
		// owner is final, so a listener stays bound to the fragment it was created for.
		this.owner = owner;
	}

	/**
	 * The view itself is used as the drag shadow and flag 0 is passed. Returning true consumes the
	 * long press, so the click listener does not also open the editor.
	 */
	@Override
	public boolean onLongClick(final View view) {
		// Empty clip data; the dragged view is passed in the local state.
		final String dragData = "";

		// Use the Android drag utility to start the drag operation.
		view.startDrag(ClipData.newPlainText(dragData, ""),
				new View.DragShadowBuilder(view), new Collage420DragState(
						owner, view), 0);

		// Return a successful state.
		return true;
	}
}
