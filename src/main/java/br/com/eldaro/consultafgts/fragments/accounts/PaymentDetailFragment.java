package br.com.eldaro.consultafgts.fragments.accounts;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.eldaro.consultafgts.app.binding.FragmentFgtsAccountDetailsBinding;
import br.com.eldaro.consultafgts.fragments.statement.FgtsAccount;
import br.com.eldaro.consultafgts.mvp.DetailContract;
import br.com.eldaro.consultafgts.presenters.DetailPresenterImpl;

/**
 * Shows one account's details along with the owner name. The presenter is made in newInstance and
 * gets the account and account number there.
 */
public class PaymentDetailFragment extends Fragment
        implements DetailContract.DetailView {
    private FragmentFgtsAccountDetailsBinding binding;
    private DetailContract.DetailPresenter presenter;

    public static Fragment newInstance(FgtsAccount selected, String accountNumber) {
        PaymentDetailFragment fragment = new PaymentDetailFragment();
        fragment.setPresenter(new DetailPresenterImpl(fragment, selected, accountNumber));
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
        // Must run after the binding is inflated, because the presenter calls showDetail, which
        // writes to the binding.
        presenter.onOpen();
        return binding.getRoot();
    }
}
