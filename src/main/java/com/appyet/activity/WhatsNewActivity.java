/*
 * Shows the page at the URL extra in a full-screen WebView and sends any downloads it starts to a
 * WhatsNewDownloadListener built on this activity; it is laid out like WebBrowserActivity.
 */
package com.appyet.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.appyet.context.ApplicationContext;

import app.ui.handlers.StatusBarActivity;
import app.ui.handlers.WhatsNewDownloadListener;

public class WhatsNewActivity extends StatusBarActivity {
    public static ApplicationContext getAppContext(WhatsNewActivity activity) {
        return activity.appContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setDownloadListener(new WhatsNewDownloadListener(this));
        webView.loadUrl(getIntent().getStringExtra("URL"));
        setContentView(webView);
    }
}
