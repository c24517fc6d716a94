/*
 * On any touch, makes the activity's search view focusable in touch mode and returns false, so the
 * touch still goes on to its normal handling.
 */
package com.dalnetra.textcollage.activities;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class ShareTouchListener implements OnTouchListener {
    final ShareActivity activity;
    
    ShareTouchListener(ShareActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.searchView.setFocusableInTouchMode(true);
        return false;
    }
}
