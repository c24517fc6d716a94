/*
 * Parses the app catalog reply requested by MainLoadRunnable. It stores the reply's two top-level
 * links in AppData, then appends each entry's name, store link and full icon URL to three AppData
 * lists at the same index. Finally it asks the activity to show the app list. A malformed reply
 * stops parsing and prints a stack trace; entries already appended stay in the lists, and
 * showAppList is not called.
 */
package com.dalnetra.textcollage.activities;

import com.dalnetra.textcollage.api.ApiCallback;
import com.dalnetra.textcollage.api.ApiClient;
import com.dalnetra.textcollage.helper.AppData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MainLoadCallback implements ApiCallback {
    final MainLoadRunnable loader;
    
    MainLoadCallback(MainLoadRunnable loader) {
        this.loader = loader;
    }
    
    @Override
    public void onResponse(int code, String response) {
        System.out.println("Response-" + response);
        System.out.println("Code-" + code);
        try {
            JSONObject json = new JSONObject(response);
            // ac_link and privacy_link must be JSON strings for these casts. A missing key throws
            // JSONException, which skips the whole list.
            AppData.acLink = (String) json.get("ac_link");
            AppData.privacyLink = (String) json.get("privacy_link");
            JSONArray jsonArray = json.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject app = jsonArray.getJSONObject(i);
                String appName = app.getString("application_name");
                String appLink = app.getString("application_link");
                String iconUrl = app.getString("icon");
                // The reply gives only an icon file name, so the catalog server's images folder is
                // put in front of it.
                iconUrl = ApiClient.baseUrl + "diversity2/images/"
                        + iconUrl;
                System.out.println("photo_url -" + appName);
                System.out.println("photo_url -" + appLink);
                System.out.println("photo_url -" + iconUrl);
                System.out.println("acc link:" + AppData.acLink);
                // The three lists grow together, so one index names the same app in all of them.
                AppData.iconUrls.add(iconUrl);
                AppData.appNames.add(appName);
                AppData.appLinks.add(appLink);
            }
            loader.activity.showAppList();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onError(int code, String response) {
    }
}
