/*
 * Click handler that closes the exit screen with RESULT_OK, letting the calling activity tell this
 * choice apart from a plain close.
 */
package com.dalnetra.textcollage.activities;

import android.app.Activity;
import android.view.View;

class ExitResultListener implements View.OnClickListener {
    final ExitActivity activity;
    ExitResultListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The result must be set before finish so it is delivered to the caller.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
