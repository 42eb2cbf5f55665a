// Stand-in for Firebase JobDispatcher's com.firebase.jobdispatcher.GooglePlayDriver: no Play
// services scheduler here, so a scheduled job's service is started at once (the app's trigger
// window opens at 0 s) and cancelling stops it. Recurrence is not replayed.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public final class GooglePlayDriver {

    static final String EXTRA_TAG = "com.firebase.jobdispatcher.TAG";

    private static final int CANCEL_RESULT_SUCCESS = 0;
    private static final int CANCEL_RESULT_NO_DRIVER_AVAILABLE = 2;

    /** Service class name by job tag, shared by every driver in the process. */
    private static final Map<String, String> SERVICES = new HashMap<>();

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context;
    }

    void schedule(Job job) {
        synchronized (SERVICES) {
            SERVICES.put(job.getTag(), job.getService());
        }
        // Constraints and retry strategy are not checked here, unlike the library, where Google
        // Play services hold the job until its constraints are met.
        context.startService(new Intent().setClassName(context, job.getService())
                .putExtra(EXTRA_TAG, job.getTag()));
    }

    int cancel(String tag) {
        String service;
        synchronized (SERVICES) {
            service = SERVICES.remove(tag);
        }
        if (service == null) {
            return CANCEL_RESULT_NO_DRIVER_AVAILABLE;
        }
        context.stopService(new Intent().setClassName(context, service));
        return CANCEL_RESULT_SUCCESS;
    }
}
