// Stand-in for Firebase JobDispatcher's com.firebase.jobdispatcher.Trigger.
package com.firebase.jobdispatcher;

public final class Trigger {

    private Trigger() {
    }

    /** A window in seconds from now in which the job may run. */
    public static JobTrigger.ExecutionWindowTrigger executionWindow(int windowStart, int windowEnd) {
        return new JobTrigger.ExecutionWindowTrigger(windowStart, windowEnd);
    }
}
