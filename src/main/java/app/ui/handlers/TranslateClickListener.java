/*
 * Opens the activity's source URL through a web translation service in the activity's target
 * language, then closes the activity with result code 1. The source URL is URL-encoded as UTF-8
 * before it is appended. Any failure is logged and a standard error toast is shown, and the
 * activity stays open.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import com.appyet.activity.TranslateActivity;

import java.net.URLEncoder;

import app.ui.logging.ErrorLogger;
import oman.weather.om.R;

/**
 * Click listener for the translation activity.
 */
public class TranslateClickListener implements View.OnClickListener {
    public final TranslateActivity activity;

    public TranslateClickListener(TranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            String url = "http://translate.google.com/translate?sl=auto&tl=" + TranslateActivity.getTargetLanguage(activity)
                    + "&u=" + URLEncoder.encode(TranslateActivity.getSourceUrl(activity), "UTF-8");
            TranslateActivity.getAppContext(activity).openUrl(url);
            activity.setResult(1);
            activity.finish();
        } catch (Exception ex) {
            ErrorLogger.log(ex);
            Toast.makeText(TranslateActivity.getAppContext(activity), R.string.standard_error_message, Toast.LENGTH_LONG).show();
        }
    }
}
