// Stand-in for Firebase JobDispatcher's com.firebase.jobdispatcher.JobTrigger.
package com.firebase.jobdispatcher;

/**
 * Stores the window but lacks the library's getWindowStart and getWindowEnd getters.
 */
public abstract class JobTrigger {

    JobTrigger() {
    }

    public static final class ExecutionWindowTrigger extends JobTrigger {
        private final int windowStart;
        private final int windowEnd;

        ExecutionWindowTrigger(int windowStart, int windowEnd) {
            this.windowStart = windowStart;
            this.windowEnd = windowEnd;
        }
    }
}
