/*
 * Caches the logo and name views of one icon list row.
 */
package com.dalnetra.textcollage.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class IconViewHolder {

    ImageView logo;
    TextView name;

}
