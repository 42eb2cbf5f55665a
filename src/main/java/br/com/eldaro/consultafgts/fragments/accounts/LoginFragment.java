/*
 * Login screen that collects a NIS and a password and hands them to an AuthContract presenter,
 * which answers through the AuthView callbacks this fragment implements. The presenter is built in
 * newInstance, and again in onStart when the field is still null. The field itself is assigned
 * only in setPresenter. Buttons and menu items replace whatever sits in R.id.container and add the
 * change to the back stack, so Back returns here.
 */
package br.com.eldaro.consultafgts.fragments.accounts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import br.com.eldaro.consultafgts.app.ApplicationController;
import br.com.eldaro.consultafgts.app.R;
import br.com.eldaro.consultafgts.app.TutorialFgtsActivity;
import br.com.eldaro.consultafgts.app.binding.FragmentFgtsLoginBinding;
import br.com.eldaro.consultafgts.fragments.BaseFragment;
import br.com.eldaro.consultafgts.fragments.calendar.DueMonthFragment;
import br.com.eldaro.consultafgts.fragments.history.HistoryFragment;
import br.com.eldaro.consultafgts.fragments.news.NewsListFragment;
import br.com.eldaro.consultafgts.fragments.questions.QuestionsFragment;
import br.com.eldaro.consultafgts.injection.ServiceLocator;
import br.com.eldaro.consultafgts.mvp.AuthContract;
import br.com.eldaro.consultafgts.presenters.LoginPresenterImpl;
import br.com.eldaro.consultafgts.helpers.MaskWatcher;
import br.com.eldaro.util.StringUtils;

public class LoginFragment extends BaseFragment implements View.OnClickListener, AuthContract.AuthView {

    /**
     * Null until the presenter built in newInstance or onStart passes itself to setPresenter;
     * doLogin and onStart call it directly.
     */
    private AuthContract.AuthPresenter presenter;

    private FragmentFgtsLoginBinding binding;

    public LoginFragment() {

    }

    /**
     * The LoginPresenterImpl gets this fragment and both preference stores, but no reference to it
     * is kept here; the fragment holds it only once it comes back through setPresenter.
     */
    public static Fragment newInstance(Context context) {
        LoginFragment fragment = new LoginFragment();

        new LoginPresenterImpl(fragment, ServiceLocator.createFgtsPreferences(context),
                ServiceLocator.createAppPreferences(context));
        // Kept with its presenter when the activity is recreated.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public void setPresenter(AuthContract.AuthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showStatement(@NonNull String nis, @NonNull String password) {
        ApplicationController delegate = ApplicationController.getInstance(getActivity());
        // The statement kind is read from the radio button when this callback runs, not when login
        // was tapped, since doLogin never looks at it.
        boolean isSummary = binding.rbSummaryStatement.isChecked();
        Fragment fragment = AccountsListFragment.newInstance(getContext(), delegate, nis, password, isSummary);
        // With the back stack entry, Back pops the accounts list and shows this login screen
        // again.
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
    }

    @Override
    public void showCredentials(@NonNull String nis, @NonNull String password) {
        // Empty values are skipped, so a field the user already filled keeps its text when the
        // presenter passes an empty string for it.
        if (StringUtils.isNotEmpty(nis)) {
            binding.etNisLogin.setText(nis);
        }
        if (StringUtils.isNotEmpty(password)) {
            binding.etPassword.setText(password);
        }
    }

    public void doLogin() {
        String nis = binding.etNisLogin.getText().toString();
        // The NIS field carries the ###.####.###-# mask attached in onCreateView, so its text goes
        // through MaskWatcher.stripMask first; the password is sent as typed.
        nis = MaskWatcher.stripMask(nis);
        String password = binding.etPassword.getText().toString();
        boolean isRemember = binding.cbRemember.isChecked();
        this.presenter.login(nis, password, isRemember, getContext());
    }

    @Override
    public void showTutorial() {
        Intent tutorialIntent = new Intent(getContext(), TutorialFgtsActivity.class);
        startActivity(tutorialIntent);
    }

    @Override
    public void showNoConnection() {
        // The callback can arrive when the fragment is hidden or detached; getString and getText
        // need an attached fragment, so the message is dropped in those cases.
        if (isVisible() && getContext() != null && getActivity() != null) {
            showMessage(getString(R.string.dialog_no_conection), getText(R.string.dialog_no_conection_body).toString());
        }
    }

    public void openHistory() {
        Fragment fragment = HistoryFragment.newInstance(getContext());
        getFragmentManager().beginTransaction()
                            .replace(R.id.container, fragment)
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .addToBackStack(null)
                            .commit();
    }

    @Override
    public void onClick(View view) {
        // Only the three views registered in onCreateView reach this listener; any other id is
        // ignored.
        switch (view.getId()) {
            case R.id.btnLogin:
                doLogin();
                break;

            case R.id.tvHowCreatePass:
                showTutorial();
                break;

            case R.id.btCommonQuestions:
                getFragmentManager().beginTransaction()
                                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                    .replace(R.id.container, new QuestionsFragment())
                                    .addToBackStack(null)
                                    .commit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Reached only because setHasOptionsMenu(true) is called in onCreateView.
        inflater.inflate(R.menu.menu_login, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFgtsLoginBinding.inflate(inflater, container, false);

        binding.btnLogin.setOnClickListener(this);
        binding.tvHowCreatePass.setOnClickListener(this);
        binding.btCommonQuestions.setOnClickListener(this);

        MaskWatcher.attach("###.####.###-#", binding.etNisLogin);
        // Without this call the system skips onCreateOptionsMenu and onOptionsItemSelected for
        // this fragment.
        setHasOptionsMenu(true);

        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        FragmentManager fm = getFragmentManager();
        switch (item.getItemId()) {
            case R.id.menu_show_news:
                Fragment fragment = NewsListFragment.newInstance();
                fm.beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
                break;
            case R.id.menu_calendar:
                Fragment calendar = DueMonthFragment.newInstance();
                fm.beginTransaction().replace(R.id.container, calendar).addToBackStack(null).commit();
                break;
            case R.id.menu_action_history:
                openHistory();
                break;
            default:
                break;
        }
        // Handled items still return super's result, so the three cases report the same way as an
        // unhandled item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reset on each start so the title is right again after returning from a screen pushed on
        // the back stack.
        setTitle(R.string.application_name);
        // A fragment that the system rebuilt from its saved state skipped newInstance.
        if (presenter == null) new LoginPresenterImpl(this, ServiceLocator.createFgtsPreferences(getContext()),
                ServiceLocator.createAppPreferences(getContext()));
        // start runs before loadCredentials on every start.
        presenter.start();
        presenter.loadCredentials();
    }
}
