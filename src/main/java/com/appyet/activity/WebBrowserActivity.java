/*
 * The app's own browser: a full-screen WebView loads the URL extra, and downloads the page starts
 * go to a WebBrowserDownloadListener built on this activity.
 */
package com.appyet.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.appyet.context.ApplicationContext;

import app.ui.handlers.StatusBarActivity;
import app.ui.handlers.WebBrowserDownloadListener;

public class WebBrowserActivity extends StatusBarActivity {
    public static ApplicationContext getAppContext(WebBrowserActivity activity) {
        return activity.appContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Set before loadUrl, so a download started by the first page already has its listener.
        webView.setDownloadListener(new WebBrowserDownloadListener(this));
        webView.loadUrl(getIntent().getStringExtra("URL"));
        setContentView(webView);
    }
}
