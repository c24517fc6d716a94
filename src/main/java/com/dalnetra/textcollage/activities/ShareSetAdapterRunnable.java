/*
 * Sets the given AppListAdapter on ShareActivity's appList when run. As a view change, it must run
 * on the UI thread.
 */
package com.dalnetra.textcollage.activities;

import com.dalnetra.textcollage.adapter.AppListAdapter;

class ShareSetAdapterRunnable implements Runnable {
    final ShareActivity activity;
    final AppListAdapter adapter;
    
    ShareSetAdapterRunnable(ShareActivity activity, AppListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }
    
    @Override
    public void run() {
        activity.appList.setAdapter(adapter);
    }
}
