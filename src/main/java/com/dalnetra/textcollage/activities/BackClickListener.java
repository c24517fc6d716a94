/*
 * A click listener that treats a tap on its view like the system Back key for the
 * CollageSelectedActivity it holds.
 */
package com.dalnetra.textcollage.activities;

import android.view.View;
import android.view.View.OnClickListener;

class BackClickListener implements OnClickListener {
    final CollageSelectedActivity activity;

    BackClickListener(CollageSelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
