/*
 * Holds one app store row's card, logo and name views for reuse.
 */
package com.dalnetra.textcollage.adapter;

import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.TextView;

class AppStoreViewHolder {

	ImageView logo;
	TextView name;
	CardView card;

}
