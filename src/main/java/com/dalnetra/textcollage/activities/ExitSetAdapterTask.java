/*
 * Runnable that attaches the given AppIconAdapter to the exit screen's appGrid, so it can be
 * posted to the UI thread that Android requires for view changes.
 */
package com.dalnetra.textcollage.activities;

import com.dalnetra.textcollage.adapter.AppIconAdapter;

class ExitSetAdapterTask implements Runnable {
    final ExitActivity activity;
    final AppIconAdapter adapter;
    ExitSetAdapterTask(ExitActivity activity, AppIconAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        activity.appGrid.setAdapter(adapter);
    }
}
