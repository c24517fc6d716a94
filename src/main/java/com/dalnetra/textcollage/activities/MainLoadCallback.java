package com.dalnetra.textcollage.activities;

import com.dalnetra.textcollage.api.ApiCallback;
import com.dalnetra.textcollage.api.ApiClient;
import com.dalnetra.textcollage.helper.AppData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills AppData from the load reply, then asks the activity to show the app list.
 */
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
            // Bad JSON or a missing key throws and skips showAppList; entries added before the
            // throw stay.
            JSONObject jsonObject1 = new JSONObject(response);
            AppData.acLink = (String) jsonObject1.get("ac_link");
            AppData.privacyLink = (String) jsonObject1.get("privacy_link");
            JSONArray jsonArray = jsonObject1.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                String photoName = jsonObject2.getString("application_name");
                String photoUrl = jsonObject2.getString("application_link");
                String photoFile = jsonObject2.getString("icon");
                // The reply gives only an icon file name, so the catalog server's images folder is
                // put in front of it.
                photoFile = ApiClient.baseUrl + "diversity2/images/"
                        + photoFile;
                System.out.println("photo_url -" + photoName);
                System.out.println("photo_url -" + photoUrl);
                System.out.println("photo_url -" + photoFile);
                System.out.println("acc link:" + AppData.acLink);
                // Entries are appended, not replaced; the three lists share one index per app.
                AppData.iconUrls.add(photoFile);
                AppData.appNames.add(photoName);
                AppData.appLinks.add(photoUrl);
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
