/*
 * Starts a drag of any long-pressed view, carrying its fragment and the view as local state.
 */
package com.dalnetra.textcollage.collage2;

import android.content.ClipData;
import android.view.View;

final class Collage44LongClickListener implements View.OnLongClickListener {
	final Collage44Fragment	fragment;

	Collage44LongClickListener(Collage44Fragment fragment) {				
		this.fragment = fragment;
	}


	@SuppressWarnings( "deprecation")
	@Override
	public boolean onLongClick(View v) {		
		// The clip is empty text; drop targets read the Collage44DragState instead.
		ClipData data = ClipData.newPlainText("", "");
		View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
		v.startDrag(data, shadowBuilder, 
				new Collage44DragState(this.fragment, v), 
				0);
		// Returning true consumes the long press.
		return true;
	}
	
}
