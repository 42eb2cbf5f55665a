/*
 * Sign-in screen for the balance check: it collects a PIS number typed into a field masked as
 * ###.####.###-#, a password and a remember flag, and hands them to a SignInPresenter. The
 * presenter reaches this view only through setPresenter, when UserSaveController is built with the
 * fragment. On every onStart the presenter starts and loads stored credentials, which arrive in
 * showCredentials. When the presenter calls showStatement, this screen is replaced by a
 * LoginFragment. Button taps and the history menu item go through onClick and
 * onOptionsItemSelected to helpers that either replace the shared container or start other
 * activities, and onDestroy stops the presenter.
 */
package br.com.eldaro.consultafgts.fragments.balance;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import br.com.eldaro.consultafgts.app.R;
import br.com.eldaro.consultafgts.app.TutorialFgtsActivity;
import br.com.eldaro.consultafgts.app.binding.FragmentPisCheckBalanceBinding;
import br.com.eldaro.consultafgts.fragments.BaseFragment;
import br.com.eldaro.consultafgts.fragments.history.HistoryFragment;
import br.com.eldaro.consultafgts.fragments.questions.QuestionsFragment;
import br.com.eldaro.consultafgts.helpers.AppLauncher;
import br.com.eldaro.consultafgts.helpers.MaskWatcher;
import br.com.eldaro.consultafgts.injection.ServiceLocator;
import br.com.eldaro.consultafgts.mvp.SignInContract;
import br.com.eldaro.consultafgts.presenters.UserSaveController;
import br.com.eldaro.util.NotificationHelper;
import br.com.eldaro.util.StringUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class BalanceFragment extends BaseFragment implements View.OnClickListener, SignInContract.SignInView {

    /**
     * Set only in setPresenter; onStart, checkBalance and onDestroy use it without a null check,
     * so it must be set before the fragment starts.
     */
    private SignInContract.SignInPresenter presenter;

    /**
     * Created in onCreateView; showCredentials and checkBalance read its fields, so they work only
     * while this fragment has a view.
     */
    private FragmentPisCheckBalanceBinding binding;

    public static BalanceFragment newInstance(@NonNull Context context) {

        BalanceFragment fragment = new BalanceFragment();

        // presenter is only assigned through setPresenter; onCreate makes the same one for a
        // fragment that the system rebuilt without this factory.
        new UserSaveController(fragment, ServiceLocator.createUserPreferences(context));
        // Kept with its presenter when the activity is recreated.
        fragment.setRetainInstance(true);

        return fragment;
    }

    @Override
    public void setPresenter(SignInContract.SignInPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showStatement(@NonNull String pis, @NonNull String password) {

        // The entered credentials travel to LoginFragment in its arguments; addToBackStack lets
        // back return here, and the null check skips the transaction when the fragment has no
        // manager.
        LoginFragment fragment = LoginFragment.newInstance(getContext(), pis, password);

        if(getFragmentManager() != null)
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();

    }

    @Override
    public void showCredentials(@Nullable String pis, @Nullable String password) {

        // Nothing is filled when no PIS is stored, and a password without a PIS is ignored. The
        // PIS is masked again because the field shows the formatted form; for example, 11 digits
        // 12345678901 fill the pattern as 123.4567.890-1, and checkBalance strips it back.
        if (StringUtils.isNotEmpty(pis)) {

            // Ticking the box keeps stored credentials remembered, since checkBalance passes this
            // flag to signIn.
            binding.cbRemember.setChecked(true);

            binding.etNisNumber.setText(MaskWatcher.applyMask(pis, "###.####.###-#"));

            if (StringUtils.isNotEmpty(password)) {
                binding.etPassword.setText(password);
            }
        }
    }

    public void openPisApp() {

        // The installed app is tried first; only if that launch fails does it open the store
        // listing, using the market scheme and, when no activity handles that, the web page of the
        // same listing.
        final boolean launched = AppLauncher.launchPackage(
                getContext(), "com.example.pis.app");

        if (!launched) {

            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.pis.app")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.pis.app")));
            }
        }
    }

    public void openCommonQuestions() {

        Fragment fragment = new QuestionsFragment();

        if(getFragmentManager() != null)
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();

    }

    public void openHistory() {

        // Unlike showStatement and openCommonQuestions, this transaction also plays the open
        // transition.
        Fragment fragment = HistoryFragment.newInstance(getContext());

        getFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment) //Remplaza fragmento actual por HistoryFragment
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void showNoConnection() {

        // The dialog needs an activity and a visible fragment, so a no-connection report arriving
        // after the user left this screen is dropped without notice.
        if(isVisible() && getContext() != null && getActivity() != null) {

            SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);

            dialog.setTitleText(getString(R.string.dialog_no_conection));
            dialog.setContentText(getText(R.string.dialog_no_conection_body).toString());

            dialog.show();
        }
    }

    public void checkBalance() {

        // Pending notifications are cleared before each new check.
        NotificationHelper.cancelNotifications(getActivity());

        // The mask is removed so the presenter gets only the digits, not the dots and dash of the
        // formatted field.
        final String pis = MaskWatcher.stripMask(binding.etNisNumber.getText().toString());
        final String password = binding.etPassword.getText().toString();
        final boolean remember = binding.cbRemember.isChecked();

        presenter.signIn(getContext(), pis, password, remember);
    }

    @Override
    public void onClick(View v) {
        // Each of the four buttons given this listener in onCreateView has a case here; any other
        // id does nothing.
        switch (v.getId()) {
            case R.id.btCheckBalance:
                checkBalance();
                break;
            case R.id.btOpenPisSite:
                openPisApp();
                break;
            case R.id.btCommonQuestions:
                openCommonQuestions();
                break;
            case R.id.btHowCreatePass:
                startActivity(new Intent(getContext(), TutorialFgtsActivity.class));
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Items from menu_login reach onOptionsItemSelected, which handles only the history
        // action; this callback runs because onCreateView calls setHasOptionsMenu.
        inflater.inflate(R.menu.menu_login, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fragment that the system rebuilt from its saved state skipped newInstance.
        if (presenter == null) new UserSaveController(this, ServiceLocator.createUserPreferences(getContext()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentPisCheckBalanceBinding.inflate(inflater, container, false);

        binding.btCheckBalance.setOnClickListener(this);
        binding.btOpenPisSite.setOnClickListener(this);
        binding.btCommonQuestions.setOnClickListener(this);
        binding.btHowCreatePass.setOnClickListener(this);

        // Keep this pattern identical to the one used by applyMask in showCredentials.
        MaskWatcher.attach("###.####.###-#", binding.etNisNumber);

        setHasOptionsMenu(true);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {

        // Restores the app name, since onResume set this screen's title on every resume.
        getActivity().setTitle(R.string.application_name);

        // stop runs once, when the fragment is destroyed, while start runs on every onStart.
        presenter.stop();

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {

            case R.id.menu_action_history:
                openHistory();
                break;
        }

        // The returned value comes from the superclass, also for the history item.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();

        setTitle(R.string.title_check_pis);
        setNavigationIcon(R.drawable.ic_menu);
    }

    @Override
    public void onStart() {
        super.onStart();

        // start and loadCredentials run on every onStart, including a return from the back stack.
        presenter.start();
        presenter.loadCredentials();
    }
}
