/*
 * Opens the tapped app's link in whatever app handles a view intent, reading the link from
 * AppData.appLinks by list position.
 */
package com.dalnetra.textcollage.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.dalnetra.textcollage.helper.AppData;

class MainStoreLinkListener implements OnItemClickListener {
    final MainActivity activity;
    
    MainStoreLinkListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView adapterView, View view,
            int position, long id)
    {
        // List positions must match AppData.appLinks, which MainLoadCallback fills in the same
        // order as the names and icons.
        Uri address = Uri.parse(AppData.appLinks.get(position));
        Intent openlink = new Intent(Intent.ACTION_VIEW, address);
        try {
            activity.startActivity(openlink);
        } catch (ActivityNotFoundException exception) {
            Toast toast = Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG);
            toast.show();
        }
    }
}
