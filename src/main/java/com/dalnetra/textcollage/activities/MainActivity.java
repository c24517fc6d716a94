/*
 * Runs the home screen: three buttons start the collage flow, the saved-creations gallery and the
 * privacy page, and Back goes through an exit screen. Every resume empties the shared AppData
 * lists and reloads the catalog on a worker thread, whose callback calls showAppList to fill the
 * grid. The token receiver is registered only between onResume and onPause. Ads are requested once
 * per onCreate.
 */
package com.dalnetra.textcollage.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dalnetra.textcollage.R;
import com.dalnetra.textcollage.adapter.AppStoreAdapter;
import com.dalnetra.textcollage.helper.AppData;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;

/**
 * Home screen: the catalog of more apps, a native ad and an interstitial.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Action of the broadcast that tells the device token is stored.
     */
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    /**
     * Request codes matched in onActivityResult; a result is acted on only when it comes with
     * RESULT_OK.
     */
    private static final int REQUEST_COLLAGE = 1;
    private static final int REQUEST_EXIT = 3;
    String tag = "MainActivity";
    GridView mainGrid;
    LinearLayout nativeAdContainer;
    LinearLayout adUnit;
    NativeAd nativeAd;
    InterstitialAd interstitialAd;
    boolean canShowAd;
    /**
     * Created once in onCreate, so the same instance is registered in onResume and unregistered in
     * onPause.
     */
    private MainDeviceTokenReceiver tokenReceiver;

    /**
     * Called by MainLoadCallback on the loading thread, so the adapter is set on the UI thread.
     */
    final void showAppList() {
        // Built from the three parallel AppData lists, in which one index describes one app.
        AppStoreAdapter adapter = new AppStoreAdapter(MainActivity.this,
                AppData.appLinks, AppData.iconUrls, AppData.appNames);
        runOnUiThread(new MainSetAdapterTask(this, adapter));
        mainGrid.setOnItemClickListener(new MainStoreLinkListener(this));
    }

    /**
     * The lists are static and shared, and exit and share refill them with their own apps, so home
     * empties them and loads its section again each time it comes to the front.
     */
    private void loadAppsInBackground() {
        AppData.iconUrls.clear();
        AppData.appNames.clear();
        AppData.appLinks.clear();
        // Starts a new thread on every resume, so the network load stays off the UI thread.
        new Thread(new MainLoadRunnable(this)).start();
    }

    private void loadAds() {
        // Both ads start loading at once, and the listeners set here receive their load results.
        nativeAd = new NativeAd(this, "home_native");
        nativeAd.setAdListener(new MainNativeAdListener(this));
        nativeAd.loadAd();
        interstitialAd = new InterstitialAd(this, "home_interstitial");
        interstitialAd.setAdListener(new MainAdListener(this));
        interstitialAd.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainGrid = (GridView) findViewById(R.id.gridMainApps);
        // The activity itself handles the three buttons, and onClick tells them apart by view id.
        findViewById(R.id.btnStartCollage).setOnClickListener(this);
        findViewById(R.id.btnMyCreation).setOnClickListener(this);
        findViewById(R.id.btnPrivacy).setOnClickListener(this);
        tokenReceiver = new MainDeviceTokenReceiver(this);
        loadAds();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnStartCollage:
                // Started for a result, so a finished selection can open the collage editor from
                // onActivityResult.
                startActivityForResult(new Intent(this, CollageSelectedActivity.class), REQUEST_COLLAGE);
                break;
            case R.id.btnMyCreation:
                startActivity(new Intent(this, MyCreationActivity.class));
                break;
            case R.id.btnPrivacy:
                startActivity(new Intent(this, WebActivity.class));
                break;
        }
    }

    /**
     * Back asks on the exit screen; its Yes closes the app.
     */
    @Override
    public void onBackPressed() {
        startActivityForResult(new Intent(this, ExitActivity.class), REQUEST_EXIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closing the exit screen with Back gives RESULT_CANCELED, so home stays open.
        if (requestCode == REQUEST_EXIT && resultCode == RESULT_OK) {
            finish();
        }
        // A layout was chosen and its photos picked: the collage editor shows them.
        if (requestCode == REQUEST_COLLAGE && resultCode == RESULT_OK) {
            // Started without a request code, so home is not told when editing ends.
            startActivity(new Intent(this, CollageEditingActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAppsInBackground();
        // Registered after the reload starts and removed before super.onPause, so broadcasts are
        // heard only while home is in front.
        LocalBroadcastManager.getInstance(this).registerReceiver(tokenReceiver,
                new IntentFilter(REGISTRATION_COMPLETE));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(tokenReceiver);
        super.onPause();
    }
}
