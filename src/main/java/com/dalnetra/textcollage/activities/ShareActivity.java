/*
 * Empties the shared AppData lists on create and loads them on a worker thread. Its callback calls
 * populateApps, which turns the three parallel lists into AppItem entries in AppData.appItems and
 * sets the list's adapter on the UI thread. The search field and list taps are handled by their
 * own listener classes.
 */
package com.dalnetra.textcollage.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.ListView;

import com.dalnetra.textcollage.R;
import com.dalnetra.textcollage.adapter.AppItem;
import com.dalnetra.textcollage.adapter.AppListAdapter;
import com.dalnetra.textcollage.helper.AppData;

/**
 * Shown after a collage is saved: lists the catalog's section 9 apps.
 */
public class ShareActivity extends AppCompatActivity {
    EditText searchView;
    ListView appList;

    /**
     * Called by ShareLoadCallback on the loading thread once the lists are filled.
     */
    final void populateApps() {
        // Cleared first, so a second call does not list every app twice.
        AppData.appItems.clear();
        // All three lists are indexed up to appNames' size, so they must hold the same number of
        // entries; a shorter list throws IndexOutOfBoundsException.
        for (int i = 0; i < AppData.appNames.size(); i++) {
            AppData.appItems.add(new AppItem(AppData.appNames.get(i), AppData.iconUrls.get(i),
                    AppData.appLinks.get(i)));
        }
        AppListAdapter adapter = new AppListAdapter(this, AppData.appItems);
        runOnUiThread(new ShareSetAdapterRunnable(this, adapter));
        appList.setOnItemClickListener(new ShareItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        searchView = (EditText) findViewById(R.id.etSearch);
        searchView.setOnTouchListener(new ShareTouchListener(this));
        appList = (ListView) findViewById(R.id.lvShareApps);
        // The lists are static and shared, so they are emptied before section 9 fills them.
        AppData.appNames.clear();
        AppData.iconUrls.clear();
        AppData.appLinks.clear();
        new Thread(new ShareLoadRunnable(this)).start();
    }
}
