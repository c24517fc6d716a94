/*
 * Opens the link of the tapped entry in the share screen's app list. It looks the entry up in
 * AppData.appItems by list position and sends a view intent.
 */
package com.dalnetra.textcollage.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.dalnetra.textcollage.adapter.AppItem;
import com.dalnetra.textcollage.helper.AppData;

class ShareItemClickListener implements OnItemClickListener {
    final ShareActivity activity;
    
    ShareItemClickListener(ShareActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView adapterView, View view,
            int position, long id)
    {
        // List positions must match AppData.appItems, whose entries are cast to AppItem. This
        // lookup reads that list, not appLinks.
        AppItem appItem = (AppItem) AppData.appItems.get(position);
        Uri address = Uri.parse(appItem.getLink());
        Intent openlink = new Intent(Intent.ACTION_VIEW, address);
        try {
            activity.startActivity(openlink);
        } catch (ActivityNotFoundException exception) {
            Toast toast = Toast.makeText(activity,
                    "You don't have Google Play installed",
                    Toast.LENGTH_LONG);
            toast.show();
        }
    }
}
