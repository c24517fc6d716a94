/*
 * Cycles the text alignment of the input field and the preview on each click. It keeps the
 * activity's alignMode, the button icon and both gravities in step.
 */
package com.dalnetra.textcollage.activities;

import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.dalnetra.textcollage.R;

class CollageAlignToggleListener implements OnClickListener {
    final CollageEditingActivity activity;
    final TextView preview;
    
    CollageAlignToggleListener(CollageEditingActivity activity, TextView preview) {
        this.activity = activity;
        this.preview = preview;
    }
    
    @Override
    public void onClick(View view) {
        // Cycles center -> right -> left -> center
        if (activity.alignMode == 0) {
            activity.alignMode = 1;
            // The icon shown is the alignment just applied, not the one the next click will
            // choose.
            activity.alignButton.setImageDrawable(activity.getResources().getDrawable(
                    R.drawable.ic_align_right));
            activity.inputText.setGravity(Gravity.RIGHT);
            preview.setGravity(Gravity.RIGHT);
        } else if (activity.alignMode == 1) {
            activity.alignButton.setImageDrawable(activity.getResources().getDrawable(
                    R.drawable.ic_align_left));
            activity.inputText.setGravity(Gravity.LEFT);
            preview.setGravity(Gravity.LEFT);
            activity.alignMode = 2;
        } else if (activity.alignMode == 2) {
            // Mode 2 wraps back to 0. Any other alignMode value matches no branch, so the click
            // then changes nothing.
            activity.alignMode = 0;
            activity.alignButton.setImageDrawable(activity.getResources().getDrawable(
                    R.drawable.ic_aligncenter));
            activity.inputText.setGravity(Gravity.CENTER);
            preview.setGravity(Gravity.CENTER);
        }
    }
}
