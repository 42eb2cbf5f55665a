/*
 * Main screen built around a navigation drawer. Its items either swap fragments in one container
 * or start outside actions, and the login fragment is shown first. onCreate builds the toolbar,
 * then the drawer, adds the first fragment only on a fresh start, and schedules handleUrlLink 1.2
 * seconds later. onNewIntent does the same for a reused instance after replacing the stored
 * intent. Push links arrive through the static newInstance, which restarts this activity with the
 * link as an extra. Back presses go first to an attached fragment implementing the callback
 * interface, then to the double-press exit helper.
 */
package br.com.eldaro.consultafgts.app;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Keep;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import br.com.eldaro.consultafgts.fragments.calendar.DueMonthFragment;
import br.com.eldaro.consultafgts.fragments.accounts.LoginFragment;
import br.com.eldaro.consultafgts.fragments.calculator.CalculatorFragment;
import br.com.eldaro.consultafgts.fragments.balance.BalanceFragment;
import br.com.eldaro.consultafgts.fragments.questions.QuestionsFragment;
import br.com.eldaro.consultafgts.helpers.AdsInitializer;
import br.com.eldaro.consultafgts.helpers.ShareHelper;
import br.com.eldaro.exit.Callback;
import br.com.eldaro.exit.DoubleBackExit;
import br.com.eldaro.util.NotificationHelper;

import com.thefinestartist.finestwebview.FinestWebView;

public class MainActivity extends AppCompatActivity implements Callback {

    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private DoubleBackExit exitHelper = new DoubleBackExit();
    private void setupToolbar() {
        final Toolbar toolbar = findViewById(R.id.app_toolbar);
        setSupportActionBar(toolbar);
        // Shows the menu icon as the home button. onOptionsItemSelected opens the drawer when it
        // is pressed.
        showDrawerIndicator();
    }

    private void setupDrawer() {
        // Open/Closing listener
        drawerLayout = findViewById(R.id.drawer_layout);
        // Of the four drawer events, only opening the drawer has an effect.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Empty
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                NotificationHelper.dismiss(MainActivity.this);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Empty
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                // Empty
            }
        });

        // Navigation View
        navigationView = findViewById(R.id.navigation_view);
        // Marks the balance item as checked, matching the LoginFragment that onCreate adds on a
        // fresh start.
        navigationView.setCheckedItem(R.id.drawer_query_balance);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(final MenuItem menuItem) {
                final int itemId = menuItem.getItemId();
                switch (itemId) {
                    case R.id.drawer_query_balance:
                        // Each section item replaces whatever is in the container without a back
                        // stack entry. Back therefore never returns to the previous section.
                        getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container, LoginFragment.newInstance(getApplicationContext()))
                            .commit();
                        break;
                    case R.id.drawer_calendar:
                        getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container, DueMonthFragment.newInstance())
                            .commit();
                        break;
                    case R.id.drawer_check_pis:
                        getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container, BalanceFragment.newInstance(getApplicationContext()))
                            .commit();
                        break;
                    case R.id.drawer_calc_salary:
                        getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container, CalculatorFragment.newInstance())
                            .commit();
                        break;
                    case R.id.drawer_questions:
                        getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container, new QuestionsFragment())
                            .commit();
                        break;
                    case R.id.drawer_more_apps:
                        startActivity(new Intent(getApplicationContext(), StoreActivity.class));
                        break;
                    case R.id.drawer_share:
                        ShareHelper.shareApp(MainActivity.this);
                        break;
                    case R.id.drawer_rate:
                        // Tries the Play Store app first. When no app handles the market scheme,
                        // the same listing opens in a browser.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=br.com.example.consultafgts.app")));
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=br.com.example.consultafgts.app")));
                        }
                        break;
                }
                // Close drawer on item click
                drawerLayout.closeDrawers();
                // Returning true marks the tapped item as selected, even for items that start
                // another screen or a share. The drawer closes in every case.
                return true;
            }
        });
    }

    @Keep
    public static void newInstance(final Context context, final String link) {
        // The new-task flag lets a non-activity context, such as the Application in LinkHandler,
        // start this. Clear-task replaces any existing screen stack.
        final Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("LINK", link);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        // With request code 0 and FLAG_UPDATE_CURRENT, every call matches the same PendingIntent
        // and overwrites its extras with the latest link.
        final PendingIntent pending = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            pending.send();
        } catch (final PendingIntent.CanceledException e) {
            e.printStackTrace();
            // When the pending intent has been cancelled, the same intent is started directly
            // instead.
            context.startActivity(intent);
        }
    }

    /**
     * These three methods implement the exit Callback interface: the first closes the drawer, the
     * second locks it shut, the third unlocks it.
     */
    @Override
    public void onPrimary() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public void onSecondary() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onDismiss() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public void showDrawerIndicator() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void sendSupportEmail() {
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser to email apps. If none can take it, a toast
        // is shown instead of the activity failing.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.developer_email)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.application_name));

        try {
            startActivity(Intent.createChooser(emailIntent, getString(R.string.developer_intent_chooser)));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(this, getText(R.string.developer_email_send_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Keep
    public void handleUrlLink() {
        final Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getString("LINK") != null) {
            final String link = extras.getString("LINK");
            // Only http and https links open in the in-app browser. A link with no scheme, such as
            // a bare host name, parses to a null scheme and is skipped.
            final String scheme = Uri.parse(link).getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                new FinestWebView.Builder(this).show(link);
            }
        }
    }

    @Override
    public void onBackPressed() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // The first fragment in the manager's list that implements the callback interface takes
        // the back press, and handling stops there.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof br.com.eldaro.callback.Callback) {
                br.com.eldaro.callback.Callback backListener = (br.com.eldaro.callback.Callback) fragment;
                backListener.onComplete();
                return;
            }
        }
        // No fragment claimed the press, so the exit helper gets this activity and the message to
        // show.
        exitHelper.handleBackPress(this, getString(R.string.dialog_press_twice_to_exit));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupToolbar();
        setupDrawer();
        // A recreated activity gets its fragments back from the fragment manager.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction()
            .replace(R.id.container, LoginFragment.newInstance(getApplicationContext()))
            .commit();
        AdsInitializer.initAds(this);

        // Handle link after all initialization
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread 1200 ms after onCreate and reads the link from the
                // intent that started the activity.
                handleUrlLink();
            }
        }, 1200);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // handleUrlLink reads the link from getIntent().
        setIntent(intent);
        // Handle link after all initialization
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // By now getIntent returns the intent just set, so the new link is the one
                // handled.
                handleUrlLink();
            }
        }, 1200);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();
        switch (itemId) {
            case R.id.action_contact_support:
                sendSupportEmail();
                break;
            case android.R.id.home:
                drawerLayout.openDrawer(GravityCompat.START);
                // Returning false after opening the drawer skips the superclass handling for home.
                return false;
        }
        // The support item and any other id also reach the superclass.
        return super.onOptionsItemSelected(item);
    }

}
