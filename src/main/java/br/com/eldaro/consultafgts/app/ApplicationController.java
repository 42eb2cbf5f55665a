package br.com.eldaro.consultafgts.app;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;

import br.com.eldaro.consultafgts.injection.ServiceLocator;
import br.com.eldaro.consultafgts.app.services.StatementBroadcastReceiver;
import br.com.eldaro.consultafgts.helpers.AppLog;
import br.com.eldaro.consultafgts.helpers.ValueStore;
import br.com.eldaro.consultafgts.scheduling.SchedulerProvider;
import br.com.eldaro.consultafgts.repository.preferences.AppPreferences;
import br.com.eldaro.consultafgts.repository.statement.remote.CryptoConfig;
import br.com.eldaro.util.StringUtils;

import com.onesignal.o;
import com.onesignal.q;
import com.onesignal.t;

import org.json.JSONObject;

import rx.f_2;
import rx.g_2;

/**
 * Application entry point. Holds the in-memory cache that activities read through getInstance.
 */
public class ApplicationController extends MultiDexApplication {

    @NonNull
    private ValueStore cache = new ValueStore();

    @NonNull
    private final SchedulerProvider schedulers = ServiceLocator.getSchedulers();

    @NonNull
    private final rx.h.b_2 subscriptions = new rx.h.b_2();

    /**
     * Set in onCreate before initOneSignal, because AppRateHandler reads it.
     */
    @NonNull
    private AppPreferences sessionRepository;

    public static ApplicationController getInstance(final Activity activity) {
        // The cast holds only while this class is the app's application class.
        return (ApplicationController) activity.getApplication();
    }

    protected void initOneSignal() {
        final g_2 subscriptionInit = rx.b_2.a(new rx.b_2.a_2<Void>() {

            @Override
            public void a(final f_2<? super Void> subscriber) {
                // Any failure during initialization is logged and swallowed so app startup
                // continues.
                try {
                    // OneSignal Initialization
                    t.a(getApplicationContext())
                        .a(new LinkHandler())
                        .a(new AppRateHandler())
                        .a();
                } catch (Throwable ex) {
                    AppLog.logWarningException(ex.getMessage(), ex);
                }
            }
        })
            .b(schedulers.io())
            .a(schedulers.computation())
            .h();

        // Kept with the other subscriptions so onTerminate acts on all of them together.
        subscriptions.a(subscriptionInit);
    }

    public ValueStore getCache() {
        return cache;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sessionRepository = ServiceLocator.createTokenStore(getApplicationContext());
        initOneSignal();
        CryptoConfig.getInstance("YOUR_16_CHAR_KEY");
        // On API 21 and below, vector drawables are enabled for loading from resources.
        if (Build.VERSION.SDK_INT <= 21) {
            // Enables Vector Drawables
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
        StatementBroadcastReceiver.scheduleAlarm(getApplicationContext());
        final g_2 subscriptionNews = ServiceLocator.createRepository()
            .fetchNews()
            .a(schedulers.mainThread())
            .b(schedulers.io())
            .h();
        subscriptions.a(subscriptionNews);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        subscriptions.k_();
    }

    class LinkHandler implements t.e {

        @Override
        public void a(final q notification) {
            final JSONObject data = notification.a.d.d;
            // Only payloads carrying a "link" key reopen MainActivity; the scheme is checked
            // there.
            if (data != null && data.has("link")) {
                final String link = data.optString("link");
                MainActivity.newInstance(ApplicationController.this, link);
            }
        }
    }

    class AppRateHandler implements t.f {

        @Override
        public void a(final o notification) {
            // A missing action type becomes empty and so never matches "APP_RATE".
            final String actionType = StringUtils.nullToEmpty(notification.d.r);
            if ("APP_RATE".equalsIgnoreCase(actionType) && !sessionRepository.isActive()) {
                t.a(notification.c);
            }
        }
    }
}
