package br.com.eldaro.consultafgts.fragments.accounts;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.eldaro.consultafgts.app.AccountDetailActivity;
import br.com.eldaro.consultafgts.app.ApplicationController;
import br.com.eldaro.consultafgts.app.binding.FragmentFgtsAccountDetailsBinding;
import br.com.eldaro.consultafgts.fragments.statement.Deposit;
import br.com.eldaro.consultafgts.fragments.statement.FgtsAccount;
import br.com.eldaro.consultafgts.mvp.DetailContract;
import br.com.eldaro.consultafgts.presenters.DetailPresenterImpl;

/**
 * Shows one account's details along with the owner name. The presenter is made in newInstance and
 * gets the account and its owner's name there, or in onCreateView from the account screen.
 */
public class PaymentDetailFragment extends Fragment
        implements DetailContract.DetailView {
    private FragmentFgtsAccountDetailsBinding binding;
    private DetailContract.DetailPresenter presenter;

    public static Fragment newInstance(FgtsAccount selected, String ownerName) {
        PaymentDetailFragment fragment = new PaymentDetailFragment();
        fragment.setPresenter(new DetailPresenterImpl(fragment, selected, ownerName));
        // Kept with its presenter when the activity is recreated.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public void setPresenter(DetailContract.DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showDetail(@NonNull FgtsAccount account, String owner) {
        binding.setViewModel(account);
        binding.setAccountName(owner);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentFgtsAccountDetailsBinding.inflate(inflater, container, false);
        if (presenter == null) {
            // Rebuilt by the system from its saved state, without newInstance: the account screen
            // still holds its account, and the cached deposit the holder's name.
            Deposit deposit = (Deposit) ApplicationController.getInstance(getActivity()).getCache().get("STATEMENT_KEY");
            setPresenter(new DetailPresenterImpl(this, ((AccountDetailActivity) getActivity()).getAccount(),
                    deposit.getUser().getName()));
        }
        // Must run after the binding is inflated, because the presenter calls showDetail, which
        // writes to the binding.
        presenter.onOpen();
        return binding.getRoot();
    }
}
