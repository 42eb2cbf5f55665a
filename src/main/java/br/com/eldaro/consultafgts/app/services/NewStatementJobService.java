/*
 * Runs a recurring background sync that logs each stored user into the FGTS repository again.
 * scheduleSync registers the job with the Firebase job dispatcher under a fixed tag. When the job
 * fires, onStartJob builds the repositories and schedulers from the service locator, loads all
 * users on the io scheduler and subscribes to one login per user. The pending field records
 * whether any login answered, and if none did, the recurring job is cancelled by that same tag.
 * The job is reported finished from inside the user callback, so onStartJob returns true while
 * that work is still running.
 */
package br.com.eldaro.consultafgts.app.services;

import android.content.Context;

import br.com.eldaro.consultafgts.injection.ServiceLocator;
import br.com.eldaro.consultafgts.helpers.AppLog;
import br.com.eldaro.consultafgts.scheduling.SchedulerProvider;
import br.com.eldaro.consultafgts.repository.fgts.FgtsRepository;
import br.com.eldaro.consultafgts.repository.model.Request;
import br.com.eldaro.consultafgts.repository.model.User;
import br.com.eldaro.consultafgts.repository.user.UserRepository;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.google.firebase.crash.FirebaseCrash;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class NewStatementJobService extends JobService {

    private FgtsRepository fgtsRepository;
    private UserRepository userRepository;
    private SchedulerProvider scheduler;
    private CompositeSubscription subscriptions;
    /**
     * Starts true and turns false on the first successful login. If it is still true after the
     * loop, no user was updated and the job is cancelled.
     */
    private boolean pending = true;

    /**
     * Called from both broadcast receivers. Because replace-current is off, a job already
     * scheduled under this tag is kept rather than replaced.
     */
    public static void scheduleSync(Context context) {

        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
        // mustSchedule throws instead of returning a result code when scheduling fails. The tag
        // here must match the one passed to cancel in onStartJob, or that cancel would not reach
        // this job.
        dispatcher.mustSchedule(dispatcher.newJobBuilder()
                .setService(NewStatementJobService.class)
                .setTag("br.com.eldaro.consultafgts.app.services.NewStatementJobService")
                .setRecurring(true)
                .setLifetime(2)
                .setTrigger(Trigger.executionWindow(0, 60))
                .setReplaceCurrent(false)
                .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                .setConstraints(new int[]{2})
                .build());
    }

    @Override
    public boolean onStartJob(final JobParameters job) {

        // The dependencies are created again on every run from the application context, so no
        // state carries over from an earlier run.
        fgtsRepository = ServiceLocator.createFgtsRepository(getApplicationContext());
        userRepository = ServiceLocator.createUserRepository(getApplicationContext());
        scheduler = ServiceLocator.getSchedulers();
        // A fresh composite holds the user-load subscription and every login subscription made
        // during this run.
        subscriptions = new CompositeSubscription();

        try {

            subscriptions.clear();
            fgtsRepository.clear();

            // There is no observeOn, so the user callback, the logins and jobFinished all run on
            // the io worker thread.
            Subscription subscription = userRepository.loadAllUsers()
                    .subscribeOn(scheduler.io())
                    .subscribe(new Action1<List<User>>() {
                        @Override
                        public void call(List<User> users) {
                            // A null user list skips both the logins and the cancel check, but the
                            // job is still reported finished below.
                            if (users != null) {
                                try {
                                    for (final User user : users) {

                                        // Each stored user's NIS and password are sent through the
                                        // repository login, one after another on this io thread, so
                                        // every answer is in before the check below.
                                        Subscription subscription = fgtsRepository
                                                .login(user.getNis(), user.getPass())
                                                .subscribe(new Action1<Request>() {
                                                    @Override
                                                    public void call(Request request) {
                                                        try {

                                                            // One successful login is enough to keep the
                                                            // recurring job alive, however many other users
                                                            // fail.
                                                            pending = false;

                                                            AppLog.logDebug("Updated Nis: " + request.getUser().getNis());

                                                        } catch (Throwable ex2) {
                                                            AppLog.logWarningException(ex2.getMessage(), ex2);
                                                        }
                                                    }
                                                }, new Action1<Throwable>() {
                                                    @Override
                                                    public void call(Throwable e) {
                                                        // A failed login is only logged; the next user
                                                        // is still tried.
                                                        AppLog.logWarningException(e.getMessage(), e);
                                                    }
                                                });

                                        subscriptions.add(subscription);
                                    }

                                    // Cancel the job when no user was updated
                                    if (pending) {
                                        // Cancelling by the tag used in scheduleSync stops later
                                        // runs too, until scheduleSync is called again by one of
                                        // the receivers.
                                        new FirebaseJobDispatcher(new GooglePlayDriver(getApplicationContext()))
                                                .cancel("br.com.eldaro.consultafgts.app.services.NewStatementJobService");
                                    }

                                } catch (Throwable ex) {
                                    // An exception thrown in the loop skips the cancel check, and
                                    // control then falls through to jobFinished.
                                    AppLog.logWarningException(ex.getMessage(), ex);
                                }
                            }
                            // The sync is over: the service may stop now.
                            jobFinished(job, false);
                        }
                    });

            subscriptions.add(subscription);

        } catch (Throwable ex) {
            // Reached only when building the dependencies or subscribing throws synchronously. The
            // error is logged and reported, and returning false tells the dispatcher that no work
            // is left running.
            AppLog.logWarningException("Can't sync with Caixa service.", ex);
            FirebaseCrash.report(ex);
            return false;
        }

        // The sync goes on on the io scheduler and ends with jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        // Returning false asks the dispatcher not to retry the job when the system stops it early.
        return false;
    }
}
