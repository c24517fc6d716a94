/*
 * Subclasses Gallery only to add the constructor used when inflating from XML; scrolling and
 * selection come from Gallery.
 */
package com.dalnetra.textcollage.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A horizontal strip of an adapter's items; a tap reports the item's position.
 */
public class HorizontalListView extends Gallery {
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
