/*
 * Holds the logo and name views of one recycled list row.
 */
package com.dalnetra.textcollage.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BasicViewHolder {

	ImageView logo;
	TextView name;

}
