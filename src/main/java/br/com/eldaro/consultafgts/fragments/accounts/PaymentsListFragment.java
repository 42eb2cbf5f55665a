/*
 * Lists one account's transactions and lets the user filter them by credit or debit and sort them
 * by date or value. A ListPresenterImpl built around the account feeds setModel and showList.
 * onCreateView creates that presenter when needed, attaches a new adapter, then calls load. The
 * filter dialog's choices are turned into Transaction enums and passed to filterAndSort.
 */
package br.com.eldaro.consultafgts.fragments.accounts;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import br.com.eldaro.consultafgts.app.AccountDetailActivity;
import br.com.eldaro.consultafgts.app.R;
import br.com.eldaro.consultafgts.app.binding.FragmentFgtsAccountPaymentsBinding;
import br.com.eldaro.consultafgts.fragments.fgts.adapters.StatementAdapter;
import br.com.eldaro.consultafgts.fragments.fgts.dialogs.ParcelFilterDialog;
import br.com.eldaro.consultafgts.fragments.statement.FgtsAccount;
import br.com.eldaro.consultafgts.fragments.statement.Transaction;
import android.support.v7.widget.DividerItemDecoration;
import br.com.eldaro.consultafgts.mvp.ListContract;
import br.com.eldaro.consultafgts.presenters.ListPresenterImpl;

import java.util.List;

public class PaymentsListFragment extends Fragment implements ListContract.ListView {
    private FragmentFgtsAccountPaymentsBinding binding;
    private ListContract.ListPresenter presenter;
    private StatementAdapter adapter;
    /**
     * One dialog per instance. With the instance retained it outlives recreated views, and
     * onCreateView gives it a new listener each time.
     */
    private ParcelFilterDialog filterDialog = new ParcelFilterDialog();

    public static Fragment newInstance(FgtsAccount selected) {
        PaymentsListFragment fragment = new PaymentsListFragment();
        // ListPresenterImpl takes the account first and the view second.
        fragment.setPresenter(new ListPresenterImpl(selected, fragment));
        // Kept with its presenter when the activity is recreated.
        fragment.setRetainInstance(true);
        return fragment;
    }

    public void showFilterDialog() {
        filterDialog.show(getFragmentManager(), "PaymentsFilterDialog");
    }

    @Override
    public void setPresenter(ListContract.ListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setModel(@NonNull FgtsAccount account) {
        // Binds the account as the layout's view model, so it needs a view that has already been
        // created.
        binding.setViewModel(account);
    }

    @Override
    public void showList(List<Transaction> statements) {
        // A null list is ignored and the current rows stay. Any other list replaces them all, so
        // an empty list clears the screen.
        if (statements != null) {
            adapter.clear();
            adapter.addStatements(statements);
            binding.paymentsList.invalidate();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_payments_list, menu);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentFgtsAccountPaymentsBinding.inflate(inflater, container, false);
        // A fragment that the system rebuilt from its saved state skipped newInstance; the account
        // screen still holds its account.
        if (presenter == null) setPresenter(new ListPresenterImpl(((AccountDetailActivity) getActivity()).getAccount(), this));
        // The listener calls the presenter set above or by newInstance.
        filterDialog.setOnFilterListener(new FilterListener());
        // A fresh adapter for each view, created before load so that showList has somewhere to put
        // the rows.
        adapter = new StatementAdapter();
        binding.paymentsList.setHasFixedSize(true);
        binding.paymentsList.setNestedScrollingEnabled(false);
        binding.paymentsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.paymentsList.setAdapter(adapter);
        // Draws a divider between rows of the vertical list.
        binding.paymentsList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // load runs on each view creation, so the list is filled again after a rotation.
        presenter.load();

        // Needed so that onCreateOptionsMenu can add the filter action.
        setHasOptionsMenu(true);

        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the filter action is handled here, and the superclass result is returned in every
        // case.
        switch (item.getItemId()) {
            case R.id.action_filter_payments:
                showFilterDialog();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps the dialog's radio ids to a TransactionType and a SortOrder. An id that matches no case
     * leaves ALL and DATE_DESC; for example, debits with value-lower calls filterAndSort(DEBIT,
     * VALUE_ASC).
     */
    private class FilterListener implements ParcelFilterDialog.ParcelFilterListener {

        @Override
        public void onFilterChanged(int switchFilterId, int switchSortId) {
            Transaction.TransactionType filterBy = Transaction.TransactionType.ALL;
            Transaction.SortOrder sortBy = Transaction.SortOrder.DATE_DESC;

            switch (switchFilterId) {
                case R.id.payments_filter_credits:
                    filterBy = Transaction.TransactionType.CREDIT;
                    break;
                case R.id.payments_filter_debits:
                    filterBy = Transaction.TransactionType.DEBIT;
                    break;
            }

            switch (switchSortId) {
                case R.id.payments_sort_by_date_desc:
                    sortBy = Transaction.SortOrder.DATE_DESC;
                    break;
                case R.id.payments_sort_by_date_asc:
                    sortBy = Transaction.SortOrder.DATE_ASC;
                    break;
                case R.id.payments_sort_by_val_bigger:
                    sortBy = Transaction.SortOrder.VALUE_DESC;
                    break;
                case R.id.payments_sort_by_val_lower:
                    sortBy = Transaction.SortOrder.VALUE_ASC;
                    break;
            }

            // The presenter field is read at call time, so the current presenter is used.
            presenter.filterAndSort(filterBy, sortBy);
        }
    }
}
