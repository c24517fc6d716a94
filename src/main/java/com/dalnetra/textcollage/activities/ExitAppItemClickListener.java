/*
 * Opens the link for the tapped entry in the exit screen's app grid by firing an ACTION_VIEW
 * intent, and shows a toast when no installed app can handle it.
 */
package com.dalnetra.textcollage.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dalnetra.textcollage.helper.AppData;

class ExitAppItemClickListener implements AdapterView.OnItemClickListener {
    final ExitActivity activity;
    ExitAppItemClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position indexes AppData.appLinks directly, so the list must be filled in the
        // same order as the grid's other lists, as ExitAppsResponseHandler does.
        Uri uri = Uri.parse(AppData.appLinks.get(position));
        Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(goMarket);
        } catch (ActivityNotFoundException e) {
            // startActivity throws ActivityNotFoundException when nothing resolves the intent;
            // catching it shows a message and keeps the screen open.
            Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
