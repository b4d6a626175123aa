/*
 * Reads user preferences from the default shared preferences of the given context.
 */
package com.appyet.context;

import android.content.Context;
import android.preference.PreferenceManager;

public class Settings {
    public final Context context;

    public Settings(Context context) {
        this.context = context;
    }

    public boolean isDownloadWifiOnly() {
        // An unset preference counts as false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("SETTINGS_DOWNLOAD_WIFI_ONLY", false);
    }
}
