/*
 * Static factory for the app's repositories, preferences and schedulers. Most methods build a new
 * object per call. The database helper is the exception: it is made on first use and shared, so
 * every user and statement repository works on the same DatabaseHelper. The statement and FGTS
 * repositories layer a local store over a remote source plus a user repository, and the summary
 * variant swaps the remote client and sets a skip-persist flag.
 */
package br.com.eldaro.consultafgts.injection;

import android.content.Context;
import android.support.annotation.NonNull;

import br.com.eldaro.consultafgts.helpers.AppLog;
import br.com.eldaro.consultafgts.scheduling.AppSchedulers;
import br.com.eldaro.consultafgts.scheduling.SchedulerProvider;
import br.com.eldaro.consultafgts.repository.db.DatabaseHelper;
import br.com.eldaro.consultafgts.repository.news.FirebaseNewsRepository;
import br.com.eldaro.consultafgts.repository.news.NewsRepository;
import br.com.eldaro.consultafgts.repository.statement.CachedStatementRepository;
import br.com.eldaro.consultafgts.repository.statement.StatementRepository;
import br.com.eldaro.consultafgts.repository.statement.local.DatabaseStatementRepository;
import br.com.eldaro.consultafgts.repository.statement.remote.RemoteStatementRepository;
import br.com.eldaro.consultafgts.repository.preferences.AppPreferences;
import br.com.eldaro.consultafgts.repository.preferences.FgtsPreferences;
import br.com.eldaro.consultafgts.repository.preferences.UserPreferences;
import br.com.eldaro.consultafgts.repository.user.UserRepository;
import br.com.eldaro.consultafgts.repository.user.UserRepositoryDelegate;
import br.com.eldaro.consultafgts.repository.user.impl.UserRepositoryImpl;
import br.com.eldaro.consultafgts.repository.fgts.FgtsRepository;
import br.com.eldaro.consultafgts.repository.fgts.CachedFgtsRepository;
import br.com.eldaro.consultafgts.repository.fgts.local.LocalFgtsRepository;
import br.com.eldaro.consultafgts.repository.fgts.scraper.ExtratoFgtsClient;
import br.com.eldaro.consultafgts.repository.fgts.scraper.HtmlFgtsClient;

public class ServiceLocator {

    /**
     * Created by the first getDatabase call, using that call's context, and kept for the process.
     * Contexts passed to later calls are ignored.
     */
    private static DatabaseHelper database = null;

    public static NewsRepository createNewsRepository() {
        return new FirebaseNewsRepository();
    }

    // Retries creation up to five times, then gives up with null
    public static StatementRepository createBalanceRepository(@NonNull Context context) {
        int count = 0;
        while (true) {
            try {
                // count starts at 0 and rises by one per failure, so construction is tried five
                // times (counts 0 to 4). On the sixth pass count is 5 and null is returned, so
                // callers must handle null.
                if (count < 5) {
                    return new CachedStatementRepository(
                        new RemoteStatementRepository(),
                        new DatabaseStatementRepository(getDatabase(context).getItemDao()),
                        createUserRepository(context));
                }
                return null;
            } catch (final Throwable t) {
                // A failure anywhere in building the three layers, including opening the database,
                // is logged and the whole construction is retried.
                AppLog.logWarningException(t.getMessage(), t);
                count++;
            }
        }
    }

    public static SchedulerProvider getSchedulers() {
        // All callers share the single AppSchedulers instance.
        return AppSchedulers.getInstance();
    }

    public static UserRepository createUserRepository(@NonNull Context context) {
        return new UserRepositoryDelegate(new UserRepositoryImpl(getDatabase(context).getUserDao()));
    }

    public static FgtsRepository createFgtsRepository(@NonNull Context context) {
        // Joins the local store, the HTML client and a new user repository, with the shared
        // schedulers passed in.
        return new CachedFgtsRepository(
            new LocalFgtsRepository(context), new HtmlFgtsClient(), createUserRepository(context),
            AppSchedulers.getInstance());
    }

    public static FgtsRepository createSummaryFgtsRepository(@NonNull Context context) {
        final CachedFgtsRepository cachedFgtsRepository = new CachedFgtsRepository(
            new LocalFgtsRepository(context),
            new ExtratoFgtsClient(),
            createUserRepository(context),
            AppSchedulers.getInstance());
        // Differs from createFgtsRepository only in the remote client and this flag.
        cachedFgtsRepository.setSkipPersist(true);
        return cachedFgtsRepository;
    }

    public static DatabaseHelper getDatabase(@NonNull Context context) {
        if (database == null) {
            database = new DatabaseHelper(context);
        }
        return database;
    }

    /**
     * Each preferences factory returns a new object per call.
     */
    public static UserPreferences createUserPreferences(@NonNull Context context) {
        return new UserPreferences(context);
    }

    public static FgtsPreferences createFgtsPreferences(@NonNull Context context) {
        return new FgtsPreferences(context);
    }

    public static AppPreferences createAppPreferences(@NonNull Context context) {
        return new AppPreferences(context);
    }
}
