/*
 * Configuration screen for a home-screen widget: it lists the app's modules and leaves the choice
 * to a WidgetConfigureItemClickListener built on this activity. The widget id comes from the
 * launching intent, and the adapter holds Module.getModules in order. The static accessors expose
 * the adapter and appContext.
 */
package com.appyet.activity;

import android.appwidget.AppWidgetManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.appyet.context.ApplicationContext;
import com.appyet.data.Module;

import app.ui.handlers.StatusBarActivity;
import app.ui.handlers.WidgetConfigureItemClickListener;

public class WidgetConfigureActivity extends StatusBarActivity {
    /**
     * INVALID_APPWIDGET_ID when the intent carries no id; it is read with getIntExtra, so the
     * extra must be put as an int.
     */
    public int appWidgetId;
    private ArrayAdapter<Module> moduleAdapter;

    public static ArrayAdapter<Module> getModuleAdapter(WidgetConfigureActivity activity) {
        return activity.moduleAdapter;
    }

    public static ApplicationContext getAppContext(WidgetConfigureActivity activity) {
        return activity.appContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Backing out before a module is picked leaves the widget unplaced.
        setResult(RESULT_CANCELED);
        appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

        // List position p holds the module with id p + 1, so picking row 1 means module 2.
        moduleAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, Module.getModules(this));
        ListView list = new ListView(this);
        list.setAdapter(moduleAdapter);
        list.setOnItemClickListener(new WidgetConfigureItemClickListener(this));
        setContentView(list);
    }
}
