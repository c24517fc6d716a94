/*
 * Makes a click act as the system back action by calling the activity's onBackPressed.
 */
package com.dalnetra.textcollage.activities;

import android.view.View;
import android.view.View.OnClickListener;

class MyCreationBackClickListener implements OnClickListener {
    final MyCreationActivity activity;
    
    MyCreationBackClickListener(MyCreationActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
