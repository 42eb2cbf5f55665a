// Stand-in for Firebase JobDispatcher's com.firebase.jobdispatcher.RetryStrategy.
package com.firebase.jobdispatcher;

public final class RetryStrategy {

    /** Exponential back-off from 30 s up to an hour. */
    public static final RetryStrategy DEFAULT_EXPONENTIAL = new RetryStrategy(30, 3600);

    private final int initialBackoff;
    private final int maximumBackoff;

    RetryStrategy(int initialBackoff, int maximumBackoff) {
        this.initialBackoff = initialBackoff;
        this.maximumBackoff = maximumBackoff;
    }
}
