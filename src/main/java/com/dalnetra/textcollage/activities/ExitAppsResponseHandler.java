/*
 * Parses the exit-screen app list from the server, appends each entry's name, link and icon URL to
 * the shared lists in AppData, then asks the activity to show the grid. Errors from the request
 * are ignored.
 */
package com.dalnetra.textcollage.activities;

import com.dalnetra.textcollage.api.ApiCallback;
import com.dalnetra.textcollage.api.ApiClient;
import com.dalnetra.textcollage.helper.AppData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ExitAppsResponseHandler implements ApiCallback {
    final ExitLoadAppsTask task;
    ExitAppsResponseHandler(ExitLoadAppsTask task) {
        this.task = task;
    }

    /**
     * An error response is dropped, so the grid is never shown and AppData stays as it was.
     */
    @Override public void onError(int statusCode, String raw) {
    }

    @Override
    public void onResponse(int statusCode, final String jsonResponse) {
        System.out.println("Response" + "-" + jsonResponse);
        System.out.println("Code" + "-" + statusCode);
        try {
            JSONObject json = new JSONObject(jsonResponse);
            JSONArray data = json.getJSONArray("data");

            // The three lists are appended to, never cleared, and always grow together, so index i
            // in each refers to the same app; a second response adds duplicates.
            for (int i = 0; i < data.length(); i++) {
                JSONObject app = data.getJSONObject(i);
                String title = app.getString("application_name");
                String link  = app.getString("application_link");
                // Icon names are joined to the API base, so an icon "a.png" gives baseUrl +
                // "diversity2/images/a.png".
                String url   = ApiClient.baseUrl + "diversity2/images/" + app.getString("icon");

                System.out.println("photo_url" + "-" + title);
                System.out.println("photo_url" + "-" + link);
                System.out.println("photo_url" + "-" + url);

                AppData.iconUrls.add(url);
                AppData.appNames.add(title);
                AppData.appLinks.add(link);
            }

            task.activity.showAppGrid();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
