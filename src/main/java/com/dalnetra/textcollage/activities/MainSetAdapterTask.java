/*
 * Runnable that attaches the given AppStoreAdapter to the main screen's mainGrid, so it can be
 * posted to the UI thread that must make view changes.
 */
package com.dalnetra.textcollage.activities;

import com.dalnetra.textcollage.adapter.AppStoreAdapter;

class MainSetAdapterTask implements Runnable {
    final MainActivity activity;
    final AppStoreAdapter adapter;
    MainSetAdapterTask(MainActivity activity, AppStoreAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        activity.mainGrid.setAdapter(adapter);
    }
}
