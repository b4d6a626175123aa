/*
 * Completes home screen widget setup when the user picks a module from WidgetConfigureActivity's
 * list. The chosen module is saved as a Widget row tied to the activity's appWidgetId, and a
 * RESULT_OK intent carrying that id is set. The widget is then redrawn through WidgetProvider and
 * the activity finishes. Any exception is logged and a standard error toast is shown, and the
 * activity stays open.
 */
package app.ui.handlers;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.appyet.activity.WidgetConfigureActivity;
import com.appyet.data.Module;
import com.appyet.data.Widget;
import com.appyet.provider.WidgetProvider;

import app.ui.logging.ErrorLogger;
import oman.weather.om.R;

public class WidgetConfigureItemClickListener implements AdapterView.OnItemClickListener {
    public final WidgetConfigureActivity activity;

    public WidgetConfigureItemClickListener(WidgetConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // position indexes the module adapter, so the list shown must be backed by that
            // adapter.
            Module m = WidgetConfigureActivity.getModuleAdapter(this.activity).getItem(position);

            // Save the values to the widget
            Widget w = new Widget();
            w.setWidgetId((long) this.activity.appWidgetId);
            w.setModuleId(m.getModuleId());
            w.setPosition(0L);
            WidgetConfigureActivity.getAppContext(this.activity).widgetRepository.insert(w);

            // Prepare result
            Intent result = new Intent();
            result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, this.activity.appWidgetId);
            // The widget configuration flow expects RESULT_OK with EXTRA_APPWIDGET_ID before the
            // host keeps the new widget.
            this.activity.setResult(Activity.RESULT_OK, result);

            // Refresh widget
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(WidgetConfigureActivity.getAppContext(this.activity));
            WidgetProvider.updateAppWidget(WidgetConfigureActivity.getAppContext(this.activity), appWidgetManager, this.activity.appWidgetId, 0);


            this.activity.finish();
        } catch (Exception ex) {
            ErrorLogger.log(ex);
            Toast.makeText(WidgetConfigureActivity.getAppContext(this.activity), R.string.standard_error_message, Toast.LENGTH_LONG).show();
        }

    }
}
