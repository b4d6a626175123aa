/*
 * Draws home-screen widgets. onUpdate redraws each id the system passes. updateAppWidget loads the
 * widget's row from the application's WidgetRepository, finds its module and sets the module's
 * name as the title in R.layout.widget.
 */
package com.appyet.provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.appyet.context.ApplicationContext;
import com.appyet.data.Module;
import com.appyet.data.Widget;

import oman.weather.om.R;

public class WidgetProvider extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId, 0);
        }
    }

    // Draws the widget with its stored module's name; one with no stored row is left as it is.
    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, int position) {
        // The application context must be an ApplicationContext; otherwise the cast throws
        // ClassCastException.
        Widget widget = ((ApplicationContext) context.getApplicationContext()).widgetRepository.get(appWidgetId);
        if (widget == null) {
            return;
        }
        // Module ids start at 1, hence the minus one; an id outside the list throws
        // IndexOutOfBoundsException.
        Module module = Module.getModules(context).get((int) (widget.getModuleId() - 1));
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
        views.setTextViewText(R.id.widget_title, module.toString());
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
}
