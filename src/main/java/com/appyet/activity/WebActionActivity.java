/*
 * Shows one download button for the address in the URL extra; its click listener gets this
 * activity, whose address and appContext the static accessors expose. HandlersTest expects a click
 * to queue the file, or to ask for storage permission first.
 */
package com.appyet.activity;

import android.os.Bundle;
import android.widget.Button;

import com.appyet.context.ApplicationContext;

import app.ui.handlers.StatusBarActivity;
import app.ui.handlers.WebActionDownloadClickListener;
import oman.weather.om.R;

public class WebActionActivity extends StatusBarActivity {
    private String url;

    public static String getUrl(WebActionActivity activity) {
        return activity.url;
    }

    public static ApplicationContext getAppContext(WebActionActivity activity) {
        return activity.appContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("URL");

        Button download = new Button(this);
        download.setText(R.string.download);
        download.setOnClickListener(new WebActionDownloadClickListener(this));
        setContentView(download);
    }
}
