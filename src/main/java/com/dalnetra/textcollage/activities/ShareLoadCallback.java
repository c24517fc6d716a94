/*
 * Parses the catalog reply fetched by ShareLoadRunnable. It appends each entry's name, link and
 * full icon URL to the shared AppData lists, then asks ShareActivity to populate its apps. Unlike
 * MainLoadCallback, it reads only the data array. A malformed reply prints a stack trace and skips
 * populateApps, keeping any entries added before the failure.
 */
package com.dalnetra.textcollage.activities;

import com.dalnetra.textcollage.api.ApiCallback;
import com.dalnetra.textcollage.api.ApiClient;
import com.dalnetra.textcollage.helper.AppData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShareLoadCallback implements ApiCallback {
    final ShareLoadRunnable loader;
    
    ShareLoadCallback(ShareLoadRunnable loader) {
        this.loader = loader;
    }
    
    @Override
    public void onResponse(int code, String response) {
        System.out.println("Response-" + response);
        System.out.println("Code-" + code);
        try {
            JSONObject json = new JSONObject(response);
            JSONArray jsonArray = json.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject app = jsonArray.getJSONObject(i);
                String appName = app.getString("application_name");
                String appLink = app.getString("application_link");
                String iconUrl = app.getString("icon");
                // Only a file name comes back, so it is prefixed with the server's images path.
                // For example, a.png becomes baseUrl followed by diversity2/images/a.png.
                iconUrl = ApiClient.baseUrl + "diversity2/images/"
                        + iconUrl;
                System.out.println("photo_url -" + appName);
                System.out.println("photo_url -" + appLink);
                System.out.println("photo_url -" + iconUrl);
                AppData.iconUrls.add(iconUrl);
                AppData.appNames.add(appName);
                AppData.appLinks.add(appLink);
            }
            loader.activity.populateApps();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onError(int code, String response) {
    }
}
