/*
 * Logs a throwable at error level under tag ErrorLogger, with its stack trace.
 */
package app.ui.logging;

import android.util.Log;

public class ErrorLogger {
    public static void log(Throwable ex) {
        Log.e("ErrorLogger", ex.getMessage(), ex);
    }
}
