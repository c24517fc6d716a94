/*
 * An ImageView subclass whose only member is the XML-inflation constructor, so it draws like
 * ImageView.
 */
package com.dalnetra.textcollage.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The photo being edited.
 */
public class TouchImageView extends ImageView {
    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
