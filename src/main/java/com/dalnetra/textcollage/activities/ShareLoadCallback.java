package com.dalnetra.textcollage.activities;

import com.dalnetra.textcollage.api.ApiCallback;
import com.dalnetra.textcollage.api.ApiClient;
import com.dalnetra.textcollage.helper.AppData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Like MainLoadCallback, but it ignores ac_link and privacy_link and ends with populateApps.
 */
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
            // Bad JSON or a missing key stops the loop; earlier entries stay and populateApps is
            // skipped.
            JSONObject jsonObject1 = new JSONObject(response);
            JSONArray jsonArray = jsonObject1.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                String photoName = jsonObject2.getString("application_name");
                String photoUrl = jsonObject2.getString("application_link");
                String photoFile = jsonObject2.getString("icon");
                photoFile = ApiClient.baseUrl + "diversity2/images/"
                        + photoFile;
                System.out.println("photo_url -" + photoName);
                System.out.println("photo_url -" + photoUrl);
                System.out.println("photo_url -" + photoFile);
                // Appends to the same shared AppData lists as MainLoadCallback, keeping the three
                // aligned by index.
                AppData.iconUrls.add(photoFile);
                AppData.appNames.add(photoName);
                AppData.appLinks.add(photoUrl);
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
