/*
 * The Application object builds the shared Settings, FileManager and WidgetRepository once in
 * onCreate and offers openUrl. These fields stay null until onCreate has run.
 */
package com.appyet.context;

import android.app.Application;
import android.content.Intent;

import com.appyet.activity.WebBrowserActivity;
import com.appyet.data.WidgetRepository;

public class ApplicationContext extends Application {
    public Settings settings;
    public FileManager fileManager;
    public WidgetRepository widgetRepository;

    @Override
    public void onCreate() {
        super.onCreate();
        settings = new Settings(this);
        fileManager = new FileManager(this);
        widgetRepository = new WidgetRepository(this);
    }

    // Opens the address in the app's own browser.
    public void openUrl(String url) {
        Intent intent = new Intent(this, WebBrowserActivity.class);
        intent.putExtra("URL", url);
        // Needed because the start comes from the application rather than an activity; without
        // this flag, startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
