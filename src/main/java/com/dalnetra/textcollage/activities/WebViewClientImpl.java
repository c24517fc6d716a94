package com.dalnetra.textcollage.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class WebViewClientImpl extends WebViewClient {
    final WebActivity activity;
    
    WebViewClientImpl(WebActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        // Only the description is shown; errorCode and failingUrl are not used.
        Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load web pages itself.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }
        // Otherwise allow the OS to handle it
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Returning true below stops the WebView from also trying this non-web scheme. When no
        // installed app takes the link, the page stays as it is.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }
}
