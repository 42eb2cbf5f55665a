// Stand-in for Firebase Crash Reporting (com.google.firebase.crash.FirebaseCrash): reports go to
// the Android log.
package com.google.firebase.crash;

import android.util.Log;

public class FirebaseCrash {

    private static final String TAG = "FirebaseCrash";

    public static void report(Throwable throwable) {
        Log.e(TAG, "Non-fatal report", throwable);
    }
}
