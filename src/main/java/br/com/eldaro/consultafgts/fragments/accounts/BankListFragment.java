/*
 * Shows the name strings that a NamesPresenterImpl gives for one account. The presenter is built
 * around the selected account in newInstance, or around the AccountDetailActivity's account when
 * the system rebuilt the fragment. onCreateView then sets up a new list adapter and calls
 * presenter.load. showNames adds whatever list the presenter passes to that adapter.
 */
package br.com.eldaro.consultafgts.fragments.accounts;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.eldaro.consultafgts.app.AccountDetailActivity;
import br.com.eldaro.consultafgts.app.binding.FragmentFgtsAccountPendenciesBinding;
import br.com.eldaro.consultafgts.fragments.fgts.adapters.PendencyAdapter;
import br.com.eldaro.consultafgts.fragments.statement.FgtsAccount;
import br.com.eldaro.consultafgts.mvp.NamesContract;
import br.com.eldaro.consultafgts.presenters.NamesPresenterImpl;

import java.util.List;

public class BankListFragment extends Fragment implements NamesContract.NamesView {
    private FragmentFgtsAccountPendenciesBinding binding;
    private NamesContract.NamesPresenter presenter;
    private PendencyAdapter adapter;

    public static Fragment newInstance(FgtsAccount selected) {
        BankListFragment fragment = new BankListFragment();
        fragment.setPresenter(new NamesPresenterImpl(fragment, selected));
        // Kept with its presenter when the activity is recreated.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public void setPresenter(NamesContract.NamesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showNames(List<String> pendencies) {
        // Adds to the adapter without clearing it. A fresh adapter is made with each view, so a
        // recreated view starts empty until load runs again.
        adapter.addPendencies(pendencies);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentFgtsAccountPendenciesBinding.inflate(inflater, container, false);
        // A fragment that the system rebuilt from its saved state skipped newInstance; the account
        // screen still holds its account.
        if (presenter == null) setPresenter(new NamesPresenterImpl(this, ((AccountDetailActivity) getActivity()).getAccount()));
        // The adapter must exist before load runs, because showNames writes into it.
        adapter = new PendencyAdapter();
        binding.pendenciesList.setHasFixedSize(true);
        binding.pendenciesList.setNestedScrollingEnabled(false);
        binding.pendenciesList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.pendenciesList.setAdapter(adapter);
        // Called on every view creation, after the adapter is attached.
        presenter.load();
        return binding.getRoot();
    }
}
