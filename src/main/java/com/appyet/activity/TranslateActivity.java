/*
 * Lets the user pick a translation language and send the page at the URL extra off for
 * translation. onCreate builds a spinner of R.array.translation_languages and a translate button
 * in one LinearLayout, and gives this activity to both listeners. The static accessors expose the
 * target language, the source address and the inherited appContext to code outside the class.
 */
package com.appyet.activity;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.appyet.context.ApplicationContext;

import app.ui.handlers.StatusBarActivity;
import app.ui.handlers.TranslateClickListener;
import app.ui.handlers.TranslateLanguageListener;
import oman.weather.om.R;

public class TranslateActivity extends StatusBarActivity {
    /**
     * Set from outside through setTargetLanguage; nothing in this class assigns it.
     */
    private String targetLanguage;
    private String sourceUrl;

    public static String getTargetLanguage(TranslateActivity activity) {
        return activity.targetLanguage;
    }

    public static void setTargetLanguage(TranslateActivity activity, String targetLanguage) {
        activity.targetLanguage = targetLanguage;
    }

    public static String getSourceUrl(TranslateActivity activity) {
        return activity.sourceUrl;
    }

    public static ApplicationContext getAppContext(TranslateActivity activity) {
        return activity.appContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sourceUrl = getIntent().getStringExtra("URL");

        Spinner spinner = new Spinner(this);
        spinner.setAdapter(ArrayAdapter.createFromResource(this, R.array.translation_languages, android.R.layout.simple_spinner_item));
        // The chosen position is kept as a string, defaulting to "0", the first entry; a stored
        // value that is not a whole number makes parseInt throw NumberFormatException.
        String position = PreferenceManager.getDefaultSharedPreferences(appContext.settings.context).getString("SETTINGS_TRANSLATE_LANGUAGEV3", "0");
        spinner.setSelection(Integer.parseInt(position));
        spinner.setOnItemSelectedListener(new TranslateLanguageListener(this));

        Button button = new Button(this);
        button.setText(R.string.translate);
        button.setOnClickListener(new TranslateClickListener(this));

        LinearLayout layout = new LinearLayout(this);
        // The spinner must stay child 0 and the button child 1, because HandlersTest finds them by
        // these positions.
        layout.addView(spinner);
        layout.addView(button);
        setContentView(layout);
    }
}
