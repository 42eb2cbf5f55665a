/*
 * Thin wrapper over android.util.Log that writes info and error entries under one shared tag and
 * skips any entry whose message is null.
 */
package br.com.eldaro.util;

import android.util.Log;

public class Logger {

    /**
     * Public and not final, so reassigning it changes the tag of every later entry app-wide.
     */
    public static String TAG = "APP_LOG";

    public static void info(Object message) {
        if (message != null) {
            Log.i(TAG, message.toString());
        }
    }

    /**
     * A null message suppresses the whole entry, throwable included.
     */
    public static void error(Object message, Throwable e) {
        if (message != null) {
            Log.e(TAG, message.toString(), e);
        }
    }

}
