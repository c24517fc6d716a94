/*
 * Applies a font chosen from a list to the activity's shared typeface and to both the input field
 * and the preview. Later add-text captures then draw with it.
 */
package com.dalnetra.textcollage.activities;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

class CollageFontPickListener implements OnItemClickListener {
    final CollageEditingActivity activity;
    final TextView preview;
    
    CollageFontPickListener(CollageEditingActivity activity, TextView preview) {
        this.activity = activity;
        this.preview = preview;
    }
    
    @Override
    public void onItemClick(AdapterView<?> adapterView,
            View view, int position, long id) {
        // position indexes fontPaths, so the list's items must follow that array's order. Each
        // click loads the font asset file again.
        activity.typeface = Typeface.createFromAsset(
                activity.getAssets(),
                activity.fontPaths[position]);
        activity.inputText.setTypeface(activity.typeface);
        preview.setTypeface(activity.typeface);
    }
}
