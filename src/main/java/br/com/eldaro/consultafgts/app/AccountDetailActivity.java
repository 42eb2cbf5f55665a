/*
 * Shows one account from the cached statement as swipeable tabs. start puts the account number in
 * the intent. onCreate inflates the layout, sets up the toolbar and finds tabLayout and viewPager,
 * which setupViewPager needs. getAccount matches that number against the cached deposit's accounts
 * and keeps the match in a field. setupViewPager then feeds one fragment per tab into the inner
 * adapter and links the tab strip to the pager.
 */
package br.com.eldaro.consultafgts.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import br.com.eldaro.consultafgts.fragments.accounts.BankListFragment;
import br.com.eldaro.consultafgts.fragments.accounts.PaymentDetailFragment;
import br.com.eldaro.consultafgts.fragments.accounts.PaymentsListFragment;
import br.com.eldaro.consultafgts.fragments.statement.Deposit;
import br.com.eldaro.consultafgts.fragments.statement.FgtsAccount;
import br.com.eldaro.consultafgts.helpers.AdsInitializer;
import br.com.eldaro.rater.AppRater;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one account in tabs: payments, details, and pendencies only when the account has
 * references. Data comes from the deposit cached under "STATEMENT_KEY"; when it is gone (the
 * process was restarted), the screen closes.
 */
public class AccountDetailActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Cached result of getAccount. It stays null until a match is found, so a failed lookup is
     * tried again on the next call.
     */
    private FgtsAccount account;

    /**
     * Opens the screen for the account whose getNumber equals accountNumber. getAccount reads the
     * number back under the same extra key.
     */
    public static void start(final Context context, final int accountNumber) {
        final Intent intent = new Intent(context, AccountDetailActivity.class);
        intent.putExtra("ACCOUNT_ID_KEY", accountNumber);
        context.startActivity(intent);
    }

    /**
     * Uses a back arrow as the home indicator. A press reaches onOptionsItemSelected as
     * android.R.id.home.
     */
    private void setupToolbar() {
        final Toolbar toolbar = findViewById(R.id.app_toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void setupViewPager() {
        final FgtsAccount account = getAccount();
        // Without an account there is nothing to show, so the screen closes before any tab or
        // fragment is built.
        if (account == null) {
            finish();
            return;
        }
        final TabsAdapter adapter = new TabsAdapter(getSupportFragmentManager());
        // Read from the cache again only for the user name passed to the details tab. getAccount
        // has just found a deposit under the same key.
        final Deposit deposit = (Deposit) ApplicationController.getInstance(this).getCache().get("STATEMENT_KEY");
        final Fragment paymentsFragment = PaymentsListFragment.newInstance(account);
        final Fragment paymentDetailFragment = PaymentDetailFragment.newInstance(
            account, deposit.getUser().getName());
        adapter.addFragment(paymentsFragment, getString(R.string.fgts_account_main_payments));
        adapter.addFragment(paymentDetailFragment, getString(R.string.fgts_account_main_details));
        // With two pages, a limit of 2 keeps both tabs alive. It is raised to 3 below when the
        // pendencies tab is added, so no tab is destroyed while swiping.
        viewPager.setOffscreenPageLimit(2);
        if (account.getReferences() != null && !account.getReferences().isEmpty()) {
            final Fragment pendenciesFragment = BankListFragment.newInstance(account);
            adapter.addFragment(pendenciesFragment, getString(R.string.fgts_account_main_pendencies));
            viewPager.setOffscreenPageLimit(3);
        }
        // The adapter is set only after every tab is added. setupWithViewPager then builds one tab
        // per adapter page, titled by getPageTitle.
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        AdsInitializer.initAds(this);
    }

    /**
     * Resolved once and kept in the field. Returns null when no deposit is cached, when it has no
     * accounts or when no account number matches. A missing extra reads as 0.
     */
    public FgtsAccount getAccount() {
        if (this.account == null) {
            final Intent intent = getIntent();
            final int accountNumber = intent.getIntExtra("ACCOUNT_ID_KEY", 0);

            final Deposit deposit = (Deposit) ApplicationController.getInstance(this).getCache().get("STATEMENT_KEY");
            if (deposit == null || deposit.getAccounts() == null || deposit.getAccounts().isEmpty()) {
                return null;
            }
            // Null entries are skipped. The loop does not stop at a match, so if two accounts
            // share a number the last one is kept.
            for (FgtsAccount account : deposit.getAccounts()) {
                if (account != null && account.getNumber() == accountNumber) {
                    this.account = account;
                }
            }
        }
        return this.account;
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail);
        setupToolbar();
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);
        setupViewPager();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // finish runs only when maybeShowRateDialog returns false. Otherwise the screen
                // stays open behind the rating prompt.
                boolean handled = AppRater.create("br.com.example.consultafgts.app")
                    .maybeShowRateDialog(this);

                if (!handled) {
                    finish();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so one
     * position indexes the same tab in each. Pages are the prebuilt instances, not fragments
     * created on demand in getItem.
     */
    private class TabsAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabsAdapter(final FragmentManager fm) {
            super(fm);
        }

        public void addFragment(final Fragment fragment, final String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            // Equals the number of addFragment calls, 2 or 3 here.
            return fragments.size();
        }

        @Override
        public Fragment getItem(final int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            return titles.get(position);
        }
    }
}
