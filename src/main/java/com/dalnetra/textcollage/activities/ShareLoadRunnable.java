/*
 * Starts the catalog request for a fixed section path and hands the reply to a ShareLoadCallback,
 * which fills AppData and populates the share screen.
 */
package com.dalnetra.textcollage.activities;

import com.dalnetra.textcollage.api.ApiClient;

class ShareLoadRunnable implements Runnable {
    final ShareActivity activity;
    
    ShareLoadRunnable(ShareActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        ApiClient.request("",
                "unique_collection_spalsh-1/9",
                false,
                new ShareLoadCallback(this));
    }
}
