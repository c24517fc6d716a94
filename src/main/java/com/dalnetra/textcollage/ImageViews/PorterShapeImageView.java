/*
 * Adds nothing to ImageView: each of the three constructors passes straight through, so the view
 * can be created in code or inflated from layout XML, with or without a style.
 */
package com.dalnetra.textcollage.ImageViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view of one collage slot.
 */
public class PorterShapeImageView extends ImageView {
    public PorterShapeImageView(Context context) {
        super(context);
    }

    public PorterShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PorterShapeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
