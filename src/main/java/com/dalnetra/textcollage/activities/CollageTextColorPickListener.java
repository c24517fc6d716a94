/*
 * Applies a color picked from a list to the activity's shared textColor and to both the input
 * field and the preview, so a later add-text capture draws in that color.
 */
package com.dalnetra.textcollage.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

class CollageTextColorPickListener implements OnItemClickListener {
    final CollageEditingActivity activity;
    final TextView preview;
    
    CollageTextColorPickListener(CollageEditingActivity activity, TextView preview) {
        this.activity = activity;
        this.preview = preview;
    }
    
    @Override
    public void onItemClick(AdapterView<?> adapterView,
            View view, int position, long id) {
        // The adapter's items must be Integer color values for this cast to succeed.
        activity.textColor = (Integer) adapterView.getItemAtPosition(position);
        activity.inputText.setTextColor(activity.textColor);
        preview.setTextColor(activity.textColor);
    }
}
