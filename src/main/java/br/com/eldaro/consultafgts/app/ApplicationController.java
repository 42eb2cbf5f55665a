/*
 * Application object that holds state shared by every screen and starts background work when the
 * process starts. onCreate loads the app preferences, starts OneSignal push setup and schedules
 * the statement alarm. It also starts a news fetch and adds each Rx subscription to one composite,
 * which onTerminate unsubscribes. Activities reach the shared ValueStore through
 * getInstance(activity).getCache(); AccountDetailActivity reads its statement this way. The two
 * inner handlers react to pushes: one opens MainActivity with a link, the other removes rating
 * notifications.
 */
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

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.subscriptions.CompositeSubscription;

public class ApplicationController extends MultiDexApplication {

    @NonNull
    private ValueStore cache = new ValueStore();

    @NonNull
    private final SchedulerProvider schedulers = ServiceLocator.getSchedulers();

    @NonNull
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Assigned in onCreate before initOneSignal runs, so AppRateHandler can read it when a
     * notification arrives.
     */
    @NonNull
    private AppPreferences appPreferences;

    /**
     * The cast assumes the app's Application object is this class.
     */
    public static ApplicationController getInstance(final Activity activity) {
        return (ApplicationController) activity.getApplication();
    }

    protected void initOneSignal() {
        // The observable never emits or completes. It only runs the OneSignal setup on the io
        // scheduler so startup is not blocked. Any throwable is logged inside instead of reaching
        // the subscriber, which has no error handler.
        final Subscription subscriptionInit = Observable.create(new Observable.OnSubscribe<Void>() {

            @Override
            public void call(final Subscriber<? super Void> subscriber) {
                try {
                    // OneSignal Initialization
                    OneSignal.startInit(getApplicationContext())
                        .setNotificationOpenedHandler(new LinkHandler())
                        .setNotificationReceivedHandler(new AppRateHandler())
                        .init();
                } catch (Throwable ex) {
                    AppLog.logWarningException(ex.getMessage(), ex);
                }
            }
        })
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.computation())
            .subscribe();

        subscriptions.add(subscriptionInit);
    }

    public ValueStore getCache() {
        return cache;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appPreferences = ServiceLocator.createAppPreferences(getApplicationContext());
        initOneSignal();
        CryptoConfig.getInstance("YOUR_16_CHAR_KEY");
        // Applies only on API 21 and lower.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            // Enables Vector Drawables
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
        StatementBroadcastReceiver.scheduleAlarm(getApplicationContext());
        final Subscription subscriptionNews = ServiceLocator.createNewsRepository()
            .fetchNews()
            .observeOn(schedulers.mainThread())
            .subscribeOn(schedulers.io())
            .subscribe(Actions.empty(), new Action1<Throwable>() {
                @Override
                public void call(Throwable e) {
                    // The news are only fetched ahead here; a failure is logged.
                    AppLog.logWarningException(e.getMessage(), e);
                }
            });
        subscriptions.add(subscriptionNews);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Cancels the OneSignal setup and the news fetch if either is still running.
        subscriptions.unsubscribe();
    }

    class LinkHandler implements OneSignal.NotificationOpenedHandler {

        @Override
        public void notificationOpened(final OSNotificationOpenResult notification) {
            final JSONObject data = notification.notification.payload.additionalData;
            // Only notifications whose additional data carry a "link" key open the app.
            if (data != null && data.has("link")) {
                final String link = data.optString("link");
                // newInstance restarts MainActivity in a cleared task. The link is opened later,
                // and only if it is http or https.
                MainActivity.newInstance(ApplicationController.this, link);
            }
        }
    }

    class AppRateHandler implements OneSignal.NotificationReceivedHandler {

        @Override
        public void notificationReceived(final OSNotification notification) {
            // A missing template name becomes empty, so it never matches APP_RATE.
            final String actionType = StringUtils.nullToEmpty(notification.payload.templateName);
            // A rating notification is removed when the preferences report the app as not active.
            // In every other case it stays.
            if ("APP_RATE".equalsIgnoreCase(actionType) && !appPreferences.isActive()) {
                OneSignal.cancelNotification(notification.androidNotificationId);
            }
        }
    }
}
