/*
 * Thin wrappers over android.util.Log that tag every line CONSULTA_FGTS, at debug, warning and
 * error levels.
 */
package br.com.eldaro.consultafgts.helpers;

import android.util.Log;

/**
 * The app's log, written to android.util.Log under one tag.
 */
public class AppLog {

    private static final String TAG = "CONSULTA_FGTS";

    public static void logDebug(String message) {
        // String.valueOf writes a null message as "null" rather than passing null on to Log.
        Log.d(TAG, String.valueOf(message));
    }

    public static void logWarning(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void logWarningException(String message, Throwable throwable) {
        Log.w(TAG, String.valueOf(message), throwable);
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
