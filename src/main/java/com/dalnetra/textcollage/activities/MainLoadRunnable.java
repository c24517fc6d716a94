/*
 * Starts the catalog request for the app's section, building the path from AppData.sectionId, and
 * passes the reply to a MainLoadCallback that fills AppData.
 */
package com.dalnetra.textcollage.activities;

import com.dalnetra.textcollage.api.ApiClient;
import com.dalnetra.textcollage.helper.AppData;

class MainLoadRunnable implements Runnable {
    final MainActivity activity;
    
    MainLoadRunnable(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        ApiClient.request("",
                "unique_collection_spalsh-1/" + AppData.sectionId,
                false,
                new MainLoadCallback(this));
    }
}
