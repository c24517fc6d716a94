/*
 * Runnable that asks the server for the exit screen's app list for the current AppData.appCode and
 * hands the reply to ExitAppsResponseHandler.
 */
package com.dalnetra.textcollage.activities;

import com.dalnetra.textcollage.api.ApiClient;
import com.dalnetra.textcollage.helper.AppData;

class ExitLoadAppsTask implements Runnable {
    final ExitActivity activity;
    ExitLoadAppsTask(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiClient.request(
                "",
                "unique_collection_exit-1/" + AppData.appCode,
                false,
                new ExitAppsResponseHandler(this)
        );
    }
}
