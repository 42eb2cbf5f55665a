/*
 * Lists a worker's FGTS accounts with their summed balance, driven by a StatementPresenterImpl
 * that the fragment never stores on its own: the presenter hands itself in through setPresenter,
 * and onCreateView registers it with the NIS and password kept in the arguments. The presenter
 * then calls back showProfile, showItems, setLoading and the message methods. showProfile has to
 * run before showItems, because updateTotal writes into the bound view model. Alerts, a cancelled
 * loading dialog and the home action all end by popping the back stack. The profile is saved into
 * the instance state and handed back to the presenter through selectProfile.
 */
package br.com.eldaro.consultafgts.fragments.accounts;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import br.com.eldaro.callback.Callback;
import br.com.eldaro.consultafgts.app.AccountDetailActivity;
import br.com.eldaro.consultafgts.app.ApplicationController;
import br.com.eldaro.consultafgts.app.R;
import br.com.eldaro.consultafgts.app.binding.FragmentFgtsAccountsListBinding;
import br.com.eldaro.consultafgts.injection.ServiceLocator;
import br.com.eldaro.consultafgts.fragments.BaseFragment;
import br.com.eldaro.consultafgts.fragments.questions.QuestionsFragment;
import br.com.eldaro.consultafgts.fragments.fgts.adapters.AccountAdapter;
import br.com.eldaro.consultafgts.fragments.fgts.dialogs.AccountFilterDialog;
import br.com.eldaro.consultafgts.fragments.statement.Deposit;
import br.com.eldaro.consultafgts.fragments.statement.FgtsAccount;
import br.com.eldaro.consultafgts.helpers.Formats;
import br.com.eldaro.consultafgts.mvp.HomeContract;
import br.com.eldaro.consultafgts.presenters.StatementPresenterImpl;
import br.com.eldaro.consultafgts.repository.fgts.FgtsRepository;
import br.com.eldaro.rater.AppRater;
import br.com.eldaro.ui.touch.RecyclerItemClickListener;
import br.com.eldaro.util.StringUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.List;

/**
 * Also serves as the Callback whose onComplete ends the screen and as the click listener for the
 * list's rows.
 */
public class AccountsListFragment extends BaseFragment implements
        HomeContract.HomeView,
        Callback, RecyclerItemClickListener.OnItemClickListener {
    private FragmentFgtsAccountsListBinding binding;
    private HomeContract.HomePresenter presenter;
    /**
     * Holds only the most recently built progress dialog, so setLoading(false) can dismiss this
     * one and no earlier one.
     */
    private SweetAlertDialog loadingDialog;
    /**
     * Built once per instance. Because the instance is retained, the same dialog and adapter
     * outlive each recreated view, and onCreateView only re-attaches them, so rows already loaded
     * stay in the adapter.
     */
    private AccountFilterDialog filterDialog = new AccountFilterDialog();
    private AccountAdapter adapter = new AccountAdapter();

    /**
     * The presenter is not kept here; it hands itself in through setPresenter. The isSummary flag only
     * chooses which repository factory is used, and onCreateView chooses the same way when the
     * system rebuilt the fragment without this method.
     */
    public static Fragment newInstance(@NonNull Context context,
                                       @NonNull ApplicationController application,
                                       @Nullable String nis,
                                       @Nullable String password,
                                       @Nullable boolean isSummary) {
        AccountsListFragment fragment = new AccountsListFragment();

        FgtsRepository fgtsRepository;
        if (isSummary) {
            fgtsRepository = ServiceLocator.createSummaryFgtsRepository(context);
        } else {
            fgtsRepository = ServiceLocator.createFgtsRepository(context);
        }
        new StatementPresenterImpl(fragment, application.getCache(),
                fgtsRepository, ServiceLocator.createAppPreferences(context));
        // Kept with its presenter when the activity is recreated.
        fragment.setRetainInstance(true);

        // The credentials and the summary flag go into the arguments so that onCreateView and the
        // refresh action can read them back, also after the system rebuilt the fragment.
        Bundle bundle = new Bundle();
        bundle.putString("PARAM_NIS", nis);
        bundle.putString("PARAM_PASS", password);
        bundle.putBoolean("PARAM_SUMMARY", isSummary);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void showMessage(@NonNull int resultCode, @NonNull String message) {
        // A code not listed below keeps this no-network title with the caller's message. Each
        // listed code replaces both the title and the message with its own pair of string
        // resources.
        String title = getString(R.string.fgts_accounts_list_error_no_network);
        switch (resultCode) {
            case 2: {
                title = getString(R.string.fgts_login_error_cant_connect_title);
                message = getString(R.string.fgts_login_error_cant_connect_text);
            }
            break;
            case 71: {
                title = getString(R.string.fgts_login_error_password_not_registered_title);
                message = getString(R.string.fgts_login_error_password_not_registered_text);
            }
            break;
            case 72: {
                title = getString(R.string.fgts_login_error_password_blocked_title);
                message = getString(R.string.fgts_login_error_password_blocked_text);
            }
            break;
            case 74: {
                title = getString(R.string.fgts_login_error_password_invalid_last_try_title);
                message = getString(R.string.fgts_login_error_password_invalid_last_try_text);
            }
            break;
            case 75: {
                title = getString(R.string.fgts_login_error_user_blocked_title);
                message = getString(R.string.fgts_login_error_user_blocked_text);
            }
            break;
            case 76: {
                title = getString(R.string.fgts_login_error_user_blocked_many_try_title);
                message = getString(R.string.fgts_login_error_user_blocked_many_try_text);
            }
            break;
            // When StringUtils.isNotEmpty rejects the message, an empty string is shown in its
            // place.
            default: {
                if (!StringUtils.isNotEmpty(message)) {
                    message = "";
                }
            }
        }
        // Every branch ends here, and dismissing the alert leaves this screen.
        showAlert(title, message, SweetAlertDialog.ERROR_TYPE);
    }

    @Override
    public void onItemClick(View childView, int position) {
        // The position is looked up in the adapter, so it matches the rows that showItems last put
        // there. Only the account number goes to the detail activity.
        FgtsAccount account = adapter.getAccount(position);
        AccountDetailActivity.start(getContext(), account.getNumber());
    }

    @Override
    public void setPresenter(HomeContract.HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProfile(Deposit statement) {
        // The Deposit becomes the layout's view model. updateTotal and onSaveInstanceState both
        // read it back from the binding.
        binding.setViewModel(statement);
    }

    public void showErrorDialog(@NonNull String message) {
        // Same as showAlert, under the generic error title.
        showAlert(getString(R.string.dialog_error), message, SweetAlertDialog.ERROR_TYPE);
    }

    public void showAlert(String title, String content, int dialogType) {
        // The dialog needs the activity, so while the fragment is hidden or detached the call is
        // dropped, not queued.
        if (!isVisible() || getContext() == null || getActivity() == null) {
            return;
        }

        // Any progress dialog is hidden before the alert appears.
        setLoading(false);

        SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), dialogType)
                .setTitleText(title).setContentText(content);
        // Dismissing the alert pops the back stack, so each alert from this fragment also leaves
        // the screen.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getFragmentManager().popBackStack();
            }
        });
        dialog.show();
    }

    @Override
    public void showItems(@Nullable List<FgtsAccount> accounts) {
        // A null list leaves the current rows and the total untouched. Any other list replaces all
        // rows, and the total is worked out again from that list.
        if (accounts != null) {
            adapter.clear();
            adapter.addAccounts(accounts);
            updateTotal(accounts);
            binding.accountsList.invalidate();
        }
    }

    @Override
    public void setLoading(boolean visible) {
        // Without an activity no dialog can be built, and none is dismissed, so the call does
        // nothing.
        if (getActivity() == null) {
            return;
        }

        // Each true call builds a fresh dialog and overwrites the field.
        if (visible) {
            loadingDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
            loadingDialog.setTitleText(getString(R.string.dialog_loading));
            loadingDialog.setCancelable(true);
            // Cancelling the progress dialog, for example with the back key, pops the back stack
            // and leaves this screen.
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    getFragmentManager().popBackStack();
                }
            });

            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Sums getBalance over exactly the list that showItems received. For balances 100.50 and 49.50
     * the sum is 150.0, which Formats.CurrencyFormat turns into the text that is shown.
     */
    protected void updateTotal(@NonNull List<FgtsAccount> accounts) {
        double value = 0.0;
        for (FgtsAccount account : accounts) {
            value = value + account.getBalance();
        }
        String total = Formats.CurrencyFormat.formatCurrency(value);

        // Needs a view model already set by showProfile, since the total is written into that
        // Deposit as its message.
        binding.getViewModel().setMessage(total);
    }

    @Override
    public void onComplete() {
        AppRater appRater = AppRater.create("br.com.example.consultafgts.app");
        // When maybeShowRateDialog returns false the screen is left at once; otherwise nothing is
        // popped here.
        if (!appRater.maybeShowRateDialog(getActivity())) {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void showServerOffline() {
        showErrorDialog(getString(R.string.dialog_server_offline_body));
    }

    @Override
    public void showInvalidUser() {
        showErrorDialog(getString(R.string.fgts_accounts_list_error_invalid_user));
    }

    public void showFilterDialog() {
        filterDialog.show(getFragmentManager(), "AccountsFilterDialog");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_accounts_list, menu);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Lets the menu_accounts_list items reach onCreateOptionsMenu and onOptionsItemSelected.
        setHasOptionsMenu(true);

        binding = FragmentFgtsAccountsListBinding.inflate(inflater, container, false);
        // A new listener is made each time the view is created. It reaches the presenter through
        // the field, so it uses whichever presenter is current.
        filterDialog.setOnFilterListener(new FilterListener());

        RecyclerItemClickListener itemClick =
                new RecyclerItemClickListener(getContext(), this, null);
        itemClick.setMaxTapDistance(50);
        // Row taps on the list are delivered to onItemClick.
        binding.accountsList.addOnItemTouchListener(itemClick);
        binding.accountsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The retained adapter is attached again here, so it keeps the rows loaded before a
        // recreation.
        binding.accountsList.setAdapter(adapter);
        binding.accountsList.setNestedScrollingEnabled(false);

        setHasOptionsMenu(true);

        // The arguments come from newInstance and must be present here.
        Bundle bundle = getArguments();
        String nis = bundle.getString("PARAM_NIS");
        String password = bundle.getString("PARAM_PASS");
        if (presenter == null) {
            // Rebuilt by the system from its saved state, without newInstance.
            new StatementPresenterImpl(this, ApplicationController.getInstance(getActivity()).getCache(),
                    bundle.getBoolean("PARAM_SUMMARY") ? ServiceLocator.createSummaryFgtsRepository(getContext())
                            : ServiceLocator.createFgtsRepository(getContext()),
                    ServiceLocator.createAppPreferences(getContext()));
        }

        // Runs on every view creation, rotation included, so the presenter is registered again
        // with the same credentials each time.
        presenter.register(nis, password);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Dismisses a progress dialog that is still showing when the fragment goes away.
        setLoading(false);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String nis;
        String password;
        Bundle bundle;

        // After each branch, the superclass result is still returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                // The activity is told first when it implements the exit Callback. Then onComplete
                // either shows the rating dialog or leaves.
                if (getActivity() instanceof br.com.eldaro.exit.Callback) {
                    ((br.com.eldaro.exit.Callback) getActivity()).onPrimary();
                }
                onComplete();
                break;
            case R.id.action_refresh: {
                bundle = getArguments();
                nis = bundle.getString("PARAM_NIS");
                password = bundle.getString("PARAM_PASS");
                // Refresh calls login with the stored credentials, not register.
                presenter.login(nis, password);
            }
            break;
            case R.id.action_filter_accounts:
                showFilterDialog();
                break;
            case R.id.action_help:
                // Help replaces the whole container and adds the change to the back stack, so back
                // returns to this list.
                getFragmentManager().beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .replace(R.id.container, new QuestionsFragment())
                        .addToBackStack(null)
                        .commit();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The Deposit view model is saved only once a view exists. onViewStateRestored reads it
        // back under the same key.
        if (binding != null) outState.putParcelable("STATEMENT_KEY", binding.getViewModel());
    }

    @Override
    public void onStart() {
        super.onStart();
        // While the fragment is started the toolbar shows a back arrow; onStop puts the menu icon
        // back.
        setTitle(R.string.application_name);
        setNavigationIcon(R.drawable.ic_arrow_back);
        navigateBack();
    }

    @Override
    public void onStop() {
        setNavigationIcon(R.drawable.ic_menu);
        navigateForward();
        super.onStop();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Only a saved, non-null Deposit is passed on to presenter.selectProfile.
        if (savedInstanceState != null
                && savedInstanceState.getParcelable("STATEMENT_KEY") != null) {
            Deposit statement = savedInstanceState.getParcelable("STATEMENT_KEY");
            presenter.selectProfile(statement);
        }
    }

    /**
     * Turns the dialog's radio ids into a status string and a sort order. An unknown filter id
     * means "all" and an unknown sort id keeps DATE_DESC; for example, active plus value-bigger
     * calls applyFilter("Ativa", VALUE_DESC).
     */
    private class FilterListener implements AccountFilterDialog.AccountFilterListener {
        @Override
        public void onFilterChanged(int filterId, int sortId) {
            String filterBy = "all";
            FgtsAccount.SortOrder sortBy = FgtsAccount.SortOrder.DATE_DESC;

            switch (filterId) {
                case R.id.account_filter_active:
                    filterBy = "Ativa";
                    break;
                case R.id.account_filter_inative:
                    filterBy = "Inativa";
                    break;
            }
            switch (sortId) {
                case R.id.account_sort_by_date_desc:
                    sortBy = FgtsAccount.SortOrder.DATE_DESC;
                    break;
                case R.id.account_sort_by_date_asc:
                    sortBy = FgtsAccount.SortOrder.DATE_ASC;
                    break;
                case R.id.account_sort_by_val_bigger:
                    sortBy = FgtsAccount.SortOrder.VALUE_DESC;
                    break;
                case R.id.account_sort_by_val_lower:
                    sortBy = FgtsAccount.SortOrder.VALUE_ASC;
                    break;
            }
            presenter.applyFilter(filterBy, sortBy);
        }
    }
}
