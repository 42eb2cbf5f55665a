/*
 * Supplies the RxJava schedulers for background computation, IO and main-thread work.
 */
package br.com.eldaro.consultafgts.scheduling;

import android.support.annotation.NonNull;

import rx.Scheduler;

public interface SchedulerProvider {
	@NonNull Scheduler computation();

	@NonNull Scheduler io();

	@NonNull Scheduler mainThread();
}
