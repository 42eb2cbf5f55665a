// Stand-in for Firebase JobDispatcher's com.firebase.jobdispatcher.JobService: started by
// GooglePlayDriver with the job's tag in the intent; runs onStartJob, and onStopJob when it is
// stopped before the job finished.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service {

    private JobParameters running;

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    /**
     * needsReschedule is ignored, so nothing runs again; in JobDispatcher, true makes the driver
     * reschedule the job under its retry strategy.
     */
    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        if (running == job) {
            running = null;
            stopSelf();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String tag = intent.getStringExtra(GooglePlayDriver.EXTRA_TAG);
        JobParameters job = new JobParameters() {
            @Override
            public String getTag() {
                return tag;
            }
        };
        running = job;
        // false means the work is already done.
        if (!onStartJob(job)) {
            jobFinished(job, false);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (running != null) {
            onStopJob(running);
            running = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
