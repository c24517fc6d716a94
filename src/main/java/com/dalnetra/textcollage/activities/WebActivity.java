/*
 * Loads AppData.privacyLink into a WebView once, in onCreate. WebViewClientImpl, given this
 * activity, handles the page's navigation events.
 */
package com.dalnetra.textcollage.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.dalnetra.textcollage.R;
import com.dalnetra.textcollage.helper.AppData;

/**
 * Shows the privacy page whose link came with the catalog.
 */
public class WebActivity extends AppCompatActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClientImpl(this));
        // The link is read at create time, so it must be set before this screen opens.
        webView.loadUrl(AppData.privacyLink);
    }
}
