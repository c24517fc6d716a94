/*
 * Exit confirmation screen that also shows a grid of apps whose names, icon URLs and links are
 * held in the static AppData lists. onCreate clears those lists, shows or hides a network notice,
 * and then either shows the grid or starts ExitLoadAppsTask, which receives this activity, on a
 * new thread. showAppGrid builds an AppIconAdapter from the lists and posts the adapter assignment
 * to the UI thread.
 */
package com.dalnetra.textcollage.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnetra.textcollage.R;
import com.dalnetra.textcollage.adapter.AppIconAdapter;
import com.dalnetra.textcollage.helper.AppData;

public class ExitActivity extends AppCompatActivity {
    LinearLayout networkNoticeLayout;
    LinearLayout confirmLayout;
    TextView yesButton;
    TextView noButton;
    GridView appGrid;

    private void initViews() {
        confirmLayout = (LinearLayout) findViewById(R.id.llConfirmExit);
        yesButton = (TextView) findViewById(R.id.btnYes);
        noButton = (TextView) findViewById(R.id.btnNo);
        yesButton.setOnClickListener(new ExitResultListener(this));
        noButton.setOnClickListener(new ExitFinishListener(this));
    }


    /**
     * The lists are cleared first, so the loader starts from empty shared lists.
     */
    private void loadAppsInBackground() {
        AppData.appNames.clear();
        AppData.iconUrls.clear();
        AppData.appLinks.clear();
        new Thread(new ExitLoadAppsTask(this)).start();
    }

    /*   UI Handling stuff */
    final void showAppGrid() {
        AppIconAdapter adapter = new AppIconAdapter(
                ExitActivity.this, AppData.appLinks, AppData.iconUrls, AppData.appNames);
        // Posting lets showAppGrid be called from a background thread; runOnUiThread runs the task
        // at once when already on the UI thread.
        ExitActivity.this.runOnUiThread(new ExitSetAdapterTask(this, adapter));
        appGrid.setOnItemClickListener(new ExitAppItemClickListener(this));
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null network info means there is no active network; a network that is still connecting
        // counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        networkNoticeLayout = (LinearLayout) findViewById(R.id.lin1);
        AppData.appNames.clear();
        AppData.iconUrls.clear();
        AppData.appLinks.clear();
        if (isNetworkAvailable()) {
            networkNoticeLayout.setVisibility(View.VISIBLE);
        } else {
            networkNoticeLayout.setVisibility(View.GONE);
        }
        // appGrid is assigned before showAppGrid or the loader can use it.
        appGrid = (GridView) findViewById(R.id.backActivityAppGrid);
        if (AppData.appNames.size() > 0) {
            showAppGrid();
        } else {
            loadAppsInBackground();
        }
        initViews();
    }
}
