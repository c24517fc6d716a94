/*
 * Caches one gallery row's frame, image and three action button views.
 */
package com.dalnetra.textcollage.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

class ImageViewHolder {
	
	ImageView image;
    ImageView deleteButton;
    ImageView shareButton;
    ImageView setAsButton;
    public FrameLayout frame;
    
}
