/*
 * Click handler that closes the exit screen without setting a result.
 */
package com.dalnetra.textcollage.activities;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

class ExitFinishListener implements View.OnClickListener {
    final ExitActivity activity;
    ExitFinishListener(ExitActivity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View v) {
        // With no setResult call, the caller receives the default result, RESULT_CANCELED.
        activity.finish();
    }
}
