/*
 * Reacts to a language spinner selection by setting the activity's target language and remembering
 * the choice in default shared preferences.
 */
package app.ui.handlers;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

import com.appyet.activity.TranslateActivity;

import oman.weather.om.R;

public class TranslateLanguageListener implements AdapterView.OnItemSelectedListener {
    public final TranslateActivity activity;

    public TranslateLanguageListener(TranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // pos indexes the translation_language_values array, so the spinner must list its entries
        // in the same order as that array.
        String[] values = this.activity.getResources().getStringArray(R.array.translation_language_values);
        TranslateActivity.setTargetLanguage(this.activity, values[pos]);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(TranslateActivity.getAppContext(activity).settings.context);
        SharedPreferences.Editor editor = sp.edit();
        // The position, not the language code, is stored as a string. For example, choosing the
        // third entry saves "2".
        editor.putString("SETTINGS_TRANSLATE_LANGUAGEV3", String.valueOf(pos));
        editor.apply();

        editor.commit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
