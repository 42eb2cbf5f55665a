/*
 * Checks MainActivity's other jobs, each started the way the app starts it. These are the news
 * list, the user history, the more-apps store, the share, rate and support intents, the tutorial
 * pager, the push notification handlers, the double-back exit and the ad containers. setUp brings
 * Harness up before each test, which also resets firebase.database.file after the test that points
 * it at a missing file. Started intents are recorded by Robolectric rather than run, so each job
 * is checked by reading the next started activity, a queue that startMain empties first. Several
 * tests rebuild through Harness.restore and recreate to show the list survives both.
 */
package br.com.eldaro.consultafgts.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import br.com.eldaro.consultafgts.fragments.accounts.LoginFragment;
import br.com.eldaro.consultafgts.fragments.history.HistoryFragment;
import br.com.eldaro.consultafgts.fragments.news.NewsListFragment;
import br.com.eldaro.consultafgts.fragments.statement.Deposit;
import br.com.eldaro.consultafgts.fragments.statement.FgtsAccount;
import br.com.eldaro.consultafgts.fragments.statement.UserName;
import br.com.eldaro.consultafgts.injection.ServiceLocator;
import br.com.eldaro.consultafgts.repository.model.User;
import br.com.eldaro.consultafgts.repository.preferences.AppPreferences;
import br.com.eldaro.consultafgts.repository.user.UserRepository;
import br.com.eldaro.exit.DoubleBackExit;

import com.google.android.gms.ads.AdView;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;

/** MainActivity's remaining jobs, each from where the program starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "pt-rBR")
public class MainJobsTest {

    /**
     * The Robolectric application, whose shadow records started activities and toasts.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        Harness.standInsUp();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Idles after setup and drops the activities started so far, such as a first-use tutorial, so
     * the next getNextStartedActivity returns only what the test caused.
     */
    private MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        shadowOf(app).clearNextStartedActivities();
        return main;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Applies pending fragment transactions before reading the container, without idling the
     * looper.
     */
    private static Fragment current(MainActivity main) {
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * A down and an up 20 ms apart, 5 px inside the row's top left corner, make a tap that goes
     * through the list's own touch handling rather than a performClick on the row.
     */
    private static void tap(RecyclerView list, int row) {
        View child = list.getChildAt(row);
        float x = child.getLeft() + 5, y = child.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        StartTest.collectTexts(view, texts);
        return texts;
    }

    @Test
    public void newsListsTheDatabaseItemsAndOpensTheTappedLink() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Opens the news list from the options menu. The three database items arrive from another
        // thread, hence the wait.
        shadowOf(controller.get()).clickMenuItem(R.id.menu_show_news);
        final RecyclerView shown = current(controller.get()).getView().findViewById(android.R.id.list);
        Harness.waitUntil(() -> shown.getChildCount() == 3);
        // The system rebuilds the screen from its saved state, then the phone is turned while the
        // news are shown: the same three items come back.
        controller = Harness.restore(controller);
        controller.recreate();
        MainActivity main = controller.get();
        final NewsListFragment news = (NewsListFragment) current(main);
        final RecyclerView list = news.getView().findViewById(android.R.id.list);
        Thread.sleep(300); // a second fill from the io thread would land by now
        Harness.waitUntil(() -> list.getChildCount() == 3);
        // Both the child count and the adapter count are checked, so a second fill that appended
        // to the list would fail here.
        assertEquals(3, list.getAdapter().getItemCount());
        shadowOf(app).clearNextStartedActivities();
        List<String> rows = texts(list);
        assertTrue(rows.toString(), rows.contains("Calendário de saques do FGTS é divulgado"));
        assertTrue(rows.toString(), rows.contains("Caixa - 10/07/2017"));

        // Row 1 is tapped, and its link must go out as an ACTION_VIEW intent.
        tap(list, 1);
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.fgts.gov.br", web.getDataString());

        // Home leaves the news and shows the login form again.
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertTrue(current(main) instanceof LoginFragment);
    }

    @Test
    public void newsThatCannotBeReadLeaveAnEmptyList() throws Exception {
        // Points the database at a file that does not exist. The failure is logged under
        // FirebaseCrash and the list stays empty.
        System.setProperty("firebase.database.file", new File("stubs/no-such-file.json").getAbsolutePath());
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.menu_show_news);
        NewsListFragment news = (NewsListFragment) current(main);
        Harness.waitUntil(() -> !ShadowLog.getLogsForTag("FirebaseCrash").isEmpty());
        assertEquals(0, ((RecyclerView) news.getView().findViewById(android.R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void historyListsStoredUsersDeletesOneAndClearsAll() throws Exception {
        // Users are written through the same repository the screen reads, after clearing what
        // earlier tests stored; toBlocking().first() waits for each write.
        UserRepository users = ServiceLocator.createUserRepository(app);
        users.deleteAllUsers().toBlocking().first();
        users.saveUser(new User("12045678905", "x", "MARIA DA SILVA")).toBlocking().first();
        users.saveUser(new User("17012345673", "y", "JOAO SOUZA")).toBlocking().first();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(controller.get()).clickMenuItem(R.id.menu_action_history);
        // The system rebuilds the screen from its saved state, then the phone is turned while the
        // history is shown.
        controller = Harness.restore(controller);
        controller.recreate();
        MainActivity main = controller.get();
        final HistoryFragment history = (HistoryFragment) current(main);
        final ListView list = history.getListView();
        Harness.waitUntil(() -> list.getCount() == 2);
        rx.Observable<List<User>> stored = users.loadAllUsers();

        // A long press on row 0 deletes that user, and the list shrinks from two rows to one.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        Harness.waitUntil(() -> list.getCount() == 1);
        // read when subscribed, not when made
        assertEquals(1, stored.toBlocking().first().size());

        // The item with id Menu.FIRST clears the whole history, in the list and in the repository.
        shadowOf(main).clickMenuItem(android.view.Menu.FIRST);
        Harness.waitUntil(() -> list.getCount() == 0);
        assertTrue(users.loadAllUsers().toBlocking().first().isEmpty());
    }
    /**
     * Same as tapping a drawer item, then idling so its action has run.
     */
    private static void drawer(MainActivity main, int item) {
        NavigationView nav = main.findViewById(R.id.navigation_view);
        nav.getMenu().performIdentifierAction(item, 0);
        idle();
    }

    @Test
    public void moreAppsListsTheAssetAndOpensOrInstalls() throws Exception {
        // A launcher activity plus an installed package make the first app in the list count as
        // installed. Its button then reads Abrir, while the second row's reads Instalar.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage("com.example.pis.app");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.pis.app";
        info.activityInfo.name = "com.example.pis.app.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, info);
        PackageInfo pis = new PackageInfo();
        pis.packageName = "com.example.pis.app";
        shadowOf(app.getPackageManager()).installPackage(pis);

        MainActivity main = startMain();
        drawer(main, R.id.drawer_more_apps);
        // The drawer item starts StoreActivity instead of swapping a fragment. Its intent is built
        // here and turned at once, while the list is still loading.
        Intent next = shadowOf(app).getNextStartedActivity();
        // The phone is turned while the list loads.
        ActivityController<StoreActivity> turned = Robolectric.buildActivity(StoreActivity.class, next).setup();
        turned.recreate();
        StoreActivity store = turned.get();
        final RecyclerView list = store.findViewById(android.R.id.list);
        // Four rows, shown once loaded. Each row gives three texts, so index 2 is the first row's
        // button and index 5 the second row's.
        Harness.waitUntil(() -> list.getChildCount() == 4 && list.isShown());
        List<String> rows = texts(list);
        assertEquals(rows.toString(), "Consulta PIS", rows.get(0));
        assertEquals("Abrir", rows.get(2));
        assertEquals("Instalar", rows.get(5));
        assertTrue(((ImageView) list.getChildAt(0).findViewById(R.id.store_app_icon)).getDrawable() != null);

        // The log is cleared so only the two clicks below count as app_open events.
        ShadowLog.clear();
        // The installed app is opened through its launcher intent, and the app that is not
        // installed goes to its market page.
        list.getChildAt(0).findViewById(R.id.store_app_install).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().toString().contains("com.example.pis.app"));
        list.getChildAt(1).findViewById(R.id.store_app_install).performClick();
        assertEquals("market://details?id=com.example.rescisao.app",
            shadowOf(app).getNextStartedActivity().getDataString());
        int events = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            events += item.msg.contains("app_open") ? 1 : 0;
        }
        assertEquals(2, events);
    }

    @Test
    public void shareRateAndContactSupport() throws Exception {
        MainActivity main = startMain();
        drawer(main, R.id.drawer_share);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        drawer(main, R.id.drawer_rate);
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("market://details"));

        // The support mail is also sent through a chooser, with its inner intent typed
        // message/rfc822.
        shadowOf(main).clickMenuItem(R.id.action_contact_support);
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals("message/rfc822", ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // Nothing handles market: or mail; only a browser is there.
        String web = Harness.onlyABrowser(app);
        try {
            drawer(main, R.id.drawer_rate);
            // Rate falls back to the browser, with the store page address onlyABrowser returned.
            // Mail has no fallback, so nothing starts and a toast is shown.
            assertEquals(web, shadowOf(app).getNextStartedActivity().getDataString());
            shadowOf(main).clickMenuItem(R.id.action_contact_support);
            assertNull(shadowOf(app).getNextStartedActivity());
            assertEquals("Nenhum aplicativo de e-mail encontrado.", ShadowToast.getTextOfLatestToast());
        } finally {
            // Reset in finally so a failed assertion does not leave later tests throwing on
            // unresolved intents.
            shadowOf(app).checkActivities(false);
        }
    }

    @Test
    public void tutorialShowsTenSlidesWithDotsAndNextSkipDone() throws Exception {
        MainActivity main = startMain();
        ((LoginFragment) current(main)).getView().findViewById(R.id.tvHowCreatePass).performClick();
        // tvHowCreatePass on the login form started the tutorial; its intent is built twice below,
        // once for each way out.
        Intent intent = shadowOf(app).getNextStartedActivity();
        TutorialFgtsActivity tutorial = Robolectric.buildActivity(TutorialFgtsActivity.class, intent).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.view_pager);
        ViewGroup indicator = tutorial.findViewById(R.id.indicator_container);
        assertEquals(10, pager.getAdapter().getCount());
        // The indicator container holds one group, with one dot per page.
        assertEquals(1, indicator.getChildCount());
        ViewGroup dots = (ViewGroup) indicator.getChildAt(0);
        assertEquals(10, dots.getChildCount());
        View next = tutorial.findViewById(R.id.btn_next);
        View skip = tutorial.findViewById(R.id.btn_skip);
        View done = tutorial.findViewById(R.id.btn_done);
        // Nine taps on next move from page 0 to page 9, the last page, and each time the new
        // page's dot must show the white image.
        for (int page = 1; page < 10; page++) {
            assertFalse(done.isShown());
            next.performClick();
            idle();
            assertEquals(page, pager.getCurrentItem());
            // The page's dot shows the white image, the others the grey one, neither tinted.
            ImageView dot = (ImageView) dots.getChildAt(page);
            assertEquals(R.drawable.indicator_dot_white, shadowOf(dot.getDrawable()).getCreatedFromResId());
            assertNull(dot.getDrawable().getColorFilter());
            assertNull(((ImageView) dots.getChildAt(page - 1)).getDrawable().getColorFilter());
        }
        // On the last page only done is shown; both done and skip finish the activity.
        assertTrue(done.isShown());
        assertFalse(next.isShown() || skip.isShown());
        done.performClick();
        assertTrue(tutorial.isFinishing());

        TutorialFgtsActivity again = Robolectric.buildActivity(TutorialFgtsActivity.class, intent).setup().get();
        again.findViewById(R.id.btn_skip).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void pushLinkOpensHttpOnlyAndAppRateIsCancelledWhenInactive() throws Exception {
        ApplicationController controller = (ApplicationController) app;
        // Each link is passed along in LINK, but only the https one is opened once MainActivity
        // has run for 1300 ms; for the ftp link nothing starts.
        for (String link : new String[] {"https://www.caixa.gov.br/fgts", "ftp://www.caixa.gov.br/fgts"}) {
            OSNotificationOpenResult opened = new OSNotificationOpenResult();
            opened.notification = new OSNotification();
            opened.notification.payload = new OSNotificationPayload();
            opened.notification.payload.additionalData = new JSONObject().put("link", link);
            // LinkHandler is an inner class, so it is created on the ApplicationController
            // instance. Opening the notification starts MainActivity with the link in LINK.
            controller.new LinkHandler().notificationOpened(opened);
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(link, intent.getStringExtra("LINK"));
            Robolectric.buildActivity(MainActivity.class, intent).setup();
            shadowOf(app).clearNextStartedActivities();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
            Intent web = shadowOf(app).getNextStartedActivity();
            assertEquals(link.startsWith("https") ? link : null, web == null ? null : web.getDataString());
        }
        // A link that reaches the running screen is the one opened.
        String next = "https://www.caixa.gov.br/pis";
        // An already running MainActivity gets the link through onNewIntent. The looper is idled
        // past 1300 ms and the recorded starts are cleared first, so only this link's start is
        // read.
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        shadowOf(app).clearNextStartedActivities();
        running.newIntent(new Intent(app, MainActivity.class).putExtra("LINK", next));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(next, web == null ? null : web.getDataString());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        AppPreferences prefs = new AppPreferences(app);
        // One day in milliseconds, 86,400,000.
        long day = 24 * 3600 * 1000L;
        // Active: a lookup succeeded within five days (the presenters then call setActive(false)).
        for (long usedDaysAgo : new long[] {-1, 6, 1}) {
            prefs.saveUseStatus(usedDaysAgo >= 0, System.currentTimeMillis() - usedDaysAgo * day);
            prefs.setActive(false);
            // Notification 7 is posted first, so the handler has something to cancel through
            // androidNotificationId.
            manager.notify(7, new Notification());
            OSNotification received = new OSNotification();
            received.payload = new OSNotificationPayload();
            received.payload.templateName = "APP_RATE";
            received.androidNotificationId = 7;
            controller.new AppRateHandler().notificationReceived(received);
            assertEquals(usedDaysAgo == 1, shadowOf(manager).getNotification(7) != null);
        }
    }

    @Test
    public void backGoesToTheCallbackFragmentFirstThenTwiceWithinTwoSecondsExits() throws Exception {
        // The exit window is static; a test that ended inside it left it open (its reset was dropped).
        Field pending = DoubleBackExit.class.getDeclaredField("pending");
        pending.setAccessible(true);
        pending.set(null, false);
        MainActivity main = startMain();
        // News is open, so the first back goes to the fragment and brings the login form back.
        shadowOf(main).clickMenuItem(R.id.menu_show_news);
        assertTrue(current(main) instanceof NewsListFragment);
        main.onBackPressed();
        assertTrue(current(main) instanceof LoginFragment);

        // Back on the login form opens the two-second window and shows a toast. Waiting 2100 ms
        // lets the window close, so the next back shows a second toast instead of exiting, and the
        // back right after it finishes the activity.
        main.onBackPressed();
        assertEquals("Pressione voltar novamente para sair", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void adsFillTheMainAndAccountDetailContainers() throws Exception {
        MainActivity main = startMain();
        LinearLayout ads = main.findViewById(R.id.ad_container);
        assertTrue(ads.getChildAt(0) instanceof AdView);

        // A deposit holding one account numbered 1, with no transactions and an empty UserName, is
        // cached under STATEMENT_KEY before the detail screen for account 1 is built.
        FgtsAccount account = new FgtsAccount();
        account.setNumber(1);
        account.setTransactions(new ArrayList<>());
        Deposit deposit = new Deposit();
        deposit.setUser(new UserName());
        List<FgtsAccount> accounts = new ArrayList<>();
        accounts.add(account);
        deposit.setAccounts(accounts);
        ApplicationController.getInstance(main).getCache().put("STATEMENT_KEY", deposit);
        // start only records the intent, which is then built and set up so the detail screen's own
        // ad container can be checked.
        AccountDetailActivity.start(main, 1);
        AccountDetailActivity detail = Robolectric.buildActivity(AccountDetailActivity.class,
            shadowOf(app).getNextStartedActivity()).setup().get();
        LinearLayout detailAds = detail.findViewById(R.id.ad_container);
        assertTrue(detailAds.getChildAt(0) instanceof AdView);
    }
}
