/*
 * Result screen that looks up the balance for the PIS and password stored in its arguments.
 * newInstance builds a ConsultPresenterImpl with this view and a balance repository. onStart
 * rebuilds that presenter when it is missing, starts it and submits the credentials; onStop stops
 * it. The presenter reaches this view through showDetails, which feeds an AccountDetail into the
 * data binding, showMessage for errors and onComplete. Closing an error alert and onComplete both
 * pop this screen off the back stack.
 */
package br.com.eldaro.consultafgts.fragments.balance;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import br.com.eldaro.callback.Callback;
import br.com.eldaro.consultafgts.app.R;
import br.com.eldaro.consultafgts.app.binding.FragmentPisCheckBalanceDetailsBinding;
import br.com.eldaro.consultafgts.fragments.BaseFragment;
import br.com.eldaro.consultafgts.fragments.pis.model.AccountDetail;
import br.com.eldaro.consultafgts.injection.ServiceLocator;
import br.com.eldaro.consultafgts.mvp.AccountContract;
import br.com.eldaro.consultafgts.presenters.ConsultPresenterImpl;
import br.com.eldaro.rater.AppRater;
import br.com.eldaro.util.StringUtils;

public class LoginFragment extends BaseFragment implements AccountContract.AccountView, Callback {

    private AccountContract.AccountPresenter presenter;

    private FragmentPisCheckBalanceDetailsBinding binding;

    public static LoginFragment newInstance(@NonNull Context context, @NonNull String pis, @NonNull String password) {

        LoginFragment fragment = new LoginFragment();

        new ConsultPresenterImpl(fragment, ServiceLocator.createBalanceRepository(context));
        // Kept with its presenter when the activity is recreated.
        fragment.setRetainInstance(true);

        // The arguments survive re-creation, and onStart reads both keys back on every start.
        Bundle arguments = new Bundle();
        arguments.putString("PIS_KEY", pis);
        arguments.putString("PASS_KEY", password);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void showMessage(@NonNull int code, @NonNull String message) {

        // Loading ends before the view check, so it also stops when no alert can be shown.
        setLoading(false);

        // Without a view no alert appears and the back stack is not popped.
        if (getView() != null) {

            String title = getString(R.string.caixa_login_error_default_title);

            // Codes 71, 72, 74, 75 and 76 each replace both the title and the given message with
            // fixed resource texts. Any other code keeps the default title and the given message,
            // using the default text only when the message is empty; for example, code 73 with
            // message "x" shows the default title and "x".
            if (code == 71) {
                title = getString(R.string.caixa_login_error_password_not_registered_title);

                message = getString(R.string.caixa_login_error_password_not_registered_text);
            } else if (code == 72) {
                title = getString(R.string.caixa_login_error_password_blocked_title);

                message = getString(R.string.caixa_login_error_password_blocked_text);
            } else if (code == 74) {
                title = getString(R.string.caixa_login_error_password_invalid_last_try_title);

                message = getString(R.string.caixa_login_error_password_invalid_last_try_text);
            } else if (code == 75) {
                title = getString(R.string.caixa_login_error_user_blocked_title);

                message = getString(R.string.caixa_login_error_user_blocked_text);
            } else if (code == 76) {
                title = getString(R.string.caixa_login_error_user_blocked_many_try_title);

                message = getString(R.string.caixa_login_error_user_blocked_many_try_text);
            } else if (!StringUtils.isNotEmpty(message)) {

                message = getString(R.string.caixa_login_error_default_text);
            }

            // Leaving is tied to dismissing the alert, so the user returns to the previous screen
            // once the alert is closed.
            showAlert(title, message, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    getFragmentManager().popBackStack();
                }
            });
        }
    }

    @Override
    public void setPresenter(AccountContract.AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showDetails(AccountDetail accountDetail) {
        // Setting the model refreshes the detail layout; binding exists only after onCreateView.
        binding.setViewModel(accountDetail);

    }

    @Override
    public void onComplete() {

        // maybeShowRateDialog decides whether the rating prompt appears before the screen is
        // popped.
        AppRater.create("com.example.consultafgts.app").maybeShowRateDialog(getActivity());
        getFragmentManager().popBackStack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPisCheckBalanceDetailsBinding.inflate(inflater, container, false);

        // The toolbar belongs to the host activity; the options menu is enabled only when it
        // exists, and only then does a home press reach onOptionsItemSelected.
        final Toolbar toolbar = getActivity().findViewById(R.id.app_toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            setHasOptionsMenu(true);
        }

        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // The host is told first, then onComplete offers the rating prompt and pops this
                // screen.
                getHostListener().onPrimary();
                onComplete();
                break;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onStart() {
        super.onStart();

        setNavigationIcon(R.drawable.ic_arrow_back);
        // navigateBack here is paired with navigateForward in onStop, and both steps of onStop run
        // in the reverse of this order.
        navigateBack();
        // A fragment that the system rebuilt from its saved state skipped newInstance.
        if (presenter == null) new ConsultPresenterImpl(this, ServiceLocator.createBalanceRepository(getContext()));
        presenter.start();
        // The lookup is submitted on every onStart, so coming back to this screen or recreating
        // the activity repeats it with the same arguments.
        presenter.submit(getContext(), getArguments().getString("PIS_KEY"), getArguments().getString("PASS_KEY"));
    }

    @Override
    public void onStop() {
        presenter.stop();
        navigateForward();

        super.onStop();
    }
}
