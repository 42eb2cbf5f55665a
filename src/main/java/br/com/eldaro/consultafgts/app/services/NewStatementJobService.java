package br.com.eldaro.consultafgts.app.services;

import android.content.Context;

import br.com.eldaro.consultafgts.di.ServiceLocator;
import br.com.eldaro.consultafgts.helpers.AppLog;
import br.com.eldaro.consultafgts.scheduling.SchedulerProvider;
import br.com.eldaro.consultafgts.repository.fgts.FgtsRepository;
import br.com.eldaro.consultafgts.repository.model.Request;
import br.com.eldaro.consultafgts.repository.model.User;
import br.com.eldaro.consultafgts.repository.user.UserRepository;

import com.firebase.jobdispatcher.e;
import com.firebase.jobdispatcher.g;
import com.firebase.jobdispatcher.n;
import com.firebase.jobdispatcher.o;
import com.firebase.jobdispatcher.r;
import com.firebase.jobdispatcher.s;
import com.google.firebase.crash.FirebaseCrash;

import java.util.List;

import rx.c.b_2;
import rx.g_2;

/**
 * Syncs statements for every stored user in the background. The repositories are looked up again
 * on each start.
 */
public class NewStatementJobService extends o {

    private FgtsRepository fgtsRepository;
    private UserRepository userRepository;
    private SchedulerProvider scheduler;
    private rx.h.b_2 subscriptions;
    /**
     * Starts true and is set to false only inside a per-user login callback. Nothing resets it, so
     * it stays false once any login has answered.
     */
    private boolean pending = true;

    /**
     * Builds a new dispatcher from the given context on every call. The boot receiver and the
     * daily alarm receiver both use this entry point.
     */
    public static void scheduleSync(Context context) {

        e dispatcher = new e(new g(context));
        // The tag string must stay equal to the one used for cancelling further down, or that
        // cancel call will not match this job.
        dispatcher.b(dispatcher.a()
                .a(NewStatementJobService.class)
                .a("br.com.eldaro.consultafgts.app.services.NewStatementJobService")
                .b(true)
                .a(2)
                .a(s.a(0, 60))
                .a(false)
                .a(r.a)
                .a(new int[]{2})
                .j());
    }

    @Override
    public boolean a(n job) {

        // Fields are reassigned on every start, so an earlier run's subscriptions object is
        // replaced, not reused.
        fgtsRepository = ServiceLocator.fgtsRepository(getApplicationContext());
        userRepository = ServiceLocator.userRepository(getApplicationContext());
        scheduler = ServiceLocator.schedulerProvider();
        subscriptions = new rx.h.b_2();

        try {

            subscriptions.a();
            // Cached statement data is cleared before any user logs in again, so a failed sync
            // leaves the cache empty.
            fgtsRepository.clear();

            g_2 subscription = userRepository.loadAllUsers()
                    .b(new b_2<List<User>>() {
                        @Override
                        public void a(List<User> users) {
                            // A null user list ends the run quietly: no login is attempted and the
                            // cancel branch is never reached.
                            if (users != null) {
                                try {
                                    // This one try wraps the whole loop, so an exception for one
                                    // user skips all the users after it.
                                    for (final User user : users) {

                                        // Each stored user's NIS and password are sent through the
                                        // repository login, using the io scheduler.
                                        g_2 subscription = fgtsRepository
                                                .login(user.getNis(), user.getPass())
                                                .b(scheduler.io())
                                                .b(new b_2<Request>() {
                                                    @Override
                                                    public void a(Request request) {
                                                        try {

                                                            pending = false;

                                                            AppLog.logDebug("Updated Nis: " + request.getUser().getNis());

                                                        } catch (Throwable ex2) {
                                                            // A failure while handling one user's result is only
                                                            // logged; the other subscriptions keep running.
                                                            AppLog.logWarningException(ex2.getMessage(), ex2);
                                                        }
                                                    }
                                                });

                                        // Every per-user subscription is kept in the same
                                        // container as the outer one.
                                        subscriptions.a(subscription);
                                    }

                                    // Cancel the job when no user was updated
                                    if (pending) {
                                        // The cancel uses the same tag string as the one scheduled
                                        // above.
                                        new e(new g(getApplicationContext()))
                                                .a("br.com.eldaro.consultafgts.app.services.NewStatementJobService");
                                    }

                                } catch (Throwable ex) {
                                    AppLog.logWarningException(ex.getMessage(), ex);
                                }
                            }
                        }
                    });

            subscriptions.a(subscription);

        } catch (Throwable ex) {
            // Any failure before the subscriptions are in place is logged and also reported to
            // FirebaseCrash.
            AppLog.logWarningException("Can't sync with Caixa service.", ex);
            FirebaseCrash.a(ex);
        }


        return false;
    }

    @Override
    public boolean b(n job) {
        return false;
    }
}
