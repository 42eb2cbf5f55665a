/*
 * Follows one user through the FGTS statement lookup on MainActivity's login form, end to end
 * against Harness.caixa. It covers first start and the tutorial, login, filtering and sorting the
 * accounts list, refresh, rebuilds from saved state, the memory and database caches, and the error
 * alerts. The helpers share the field main, which must be reassigned whenever the activity is
 * rebuilt, and each helper ends in current(), which idles the looper and applies pending fragment
 * transactions. Login and request counts read from Harness.caixa before a step tell whether that
 * step reached the site or was answered from a cache.
 */
package br.com.eldaro.consultafgts.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import br.com.eldaro.consultafgts.fragments.accounts.AccountsListFragment;
import br.com.eldaro.consultafgts.fragments.accounts.LoginFragment;
import br.com.eldaro.consultafgts.fragments.questions.QuestionsFragment;
import br.com.eldaro.consultafgts.fragments.statement.Deposit;
import br.com.eldaro.consultafgts.repository.fgts.CachedFgtsRepository;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** The FGTS statement lookup from MainActivity's login form, against the Caixa site stand-in (user A). */
@RunWith(RobolectricTestRunner.class)
public class FgtsLookupTest {

    /**
     * The activity every helper acts on; replaced after each recreate or new build.
     */
    private MainActivity main;

    @Test
    public void lookupFromTheLoginForm() throws Exception {
        Harness.standInsUp();
        // The memory cache is static and so outlives earlier tests in the same JVM; it is emptied
        // first so this lookup has to reach the site.
        clearMemoryCache();
        Context app = RuntimeEnvironment.getApplication();
        // No rate prompt, so Home and back leave the list at once.
        app.getSharedPreferences("apprater", 0).edit().putBoolean("dontshowagain", true).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The first start launches the tutorial, and the lifecycle round trip after it must not
        // start it again.
        assertEquals(TutorialFgtsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().restart().resume();
        assertNull("tutorial on first use only", shadowOf(main).getNextStartedActivity());

        login("12045678905", "fgts2024", true);
        List<String> texts = waitForList(2);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("MARIA DAS GRACAS SILVA", "120.45678.90-5", "R$ 3.264,02",
                "PADARIA BOM PAO LTDA", "Ativa", "R$ 2.845,33", "MERCADO CENTRAL DE ALIMENTOS S/A", "Inativa", "R$ 418,69")));
        // Counts taken after the first lookup, so later steps are measured against them.
        int logins = Harness.caixa.getLogins().size();
        int sent = Harness.caixa.getRequestCount();

        // Showing inactive accounts only, newest first, leaves one card. Showing all accounts by
        // smallest value puts the R$ 418,69 card before the R$ 2.845,33 one.
        filter(R.id.account_filter_inative, R.id.account_sort_by_date_desc);
        assertTrue(waitForList(1).contains("Inativa"));
        filter(R.id.account_filter_all, R.id.account_sort_by_val_lower);
        texts = waitForList(2);
        assertTrue(texts.indexOf("R$ 418,69") < texts.indexOf("R$ 2.845,33"));

        // Refresh logs in once more and sends four requests for the two accounts: the login, the
        // menu form and two account pages.
        menu(R.id.action_refresh);
        Harness.waitUntil(() -> Harness.caixa.getLogins().size() == logins + 1);
        // the login, the menu form and one page per account
        Harness.waitUntil(() -> Harness.caixa.getRequestCount() == sent + 4);
        waitForList(2);

        // The system rebuilds the screen from its saved state (the form under the list is used
        // below), then the phone is turned.
        controller = Harness.restore(controller);
        controller.recreate();
        main = controller.get();
        waitForList(2);
        // The rebuilt list fragment still saves the whole Deposit, with both accounts, under
        // STATEMENT_KEY.
        Bundle saved = new Bundle();
        current().onSaveInstanceState(saved);
        assertEquals(2, ((Deposit) saved.getParcelable("STATEMENT_KEY")).getAccounts().size());

        menu(android.R.id.home);
        assertTrue(current() instanceof LoginFragment);
        // Home returns to the form. A summary lookup with the fields left as they are must then
        // send nothing to the site.
        int requests = Harness.caixa.getRequestCount();
        login(null, null, false);
        waitForList(2);
        assertEquals("served from the cache", requests, Harness.caixa.getRequestCount());
        // Back from the list lands on the login form, not outside the app.
        main.onBackPressed();
        assertTrue(current() instanceof LoginFragment);

        // A new start of the process: the memory cache is gone, FGTS.db and the preferences stay.
        clearMemoryCache();
        controller.pause().stop().destroy();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(main).getNextStartedActivity());
        // The remembered NIS comes back with different punctuation, and the password with it,
        // because login ticks cbRemember on every call.
        assertEquals("120.4567.890-5", ((EditText) main.findViewById(R.id.etNisLogin)).getText().toString());
        assertEquals("fgts2024", ((EditText) main.findViewById(R.id.etPassword)).getText().toString());
        login(null, null, true);
        waitForList(2);
        assertEquals("served from FGTS.db", requests, Harness.caixa.getRequestCount());

        // Help opens the FAQ; the drawer item then brings the login form back for the error cases.
        menu(R.id.action_help);
        assertTrue(current() instanceof QuestionsFragment);
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.drawer_query_balance, 0);

        // Each failing login must show an error alert and leave the login form in place. The last
        // attempt runs with no active network.
        login("17012345673", "errada", false);
        assertAlert("Erro de conexão", "Senha inválida. Verifique os dados informados e tente novamente.");
        login("12345678900", "fgts2024", false);
        assertAlert(main.getString(R.string.fgts_login_error_password_not_registered_title),
                main.getString(R.string.fgts_login_error_password_not_registered_text));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        login("12045678905", "fgts2024", false);
        assertAlert(main.getString(R.string.dialog_no_conection), main.getString(R.string.dialog_no_conection_body));
    }

    /**
     * The field is static, so get(null) reads it. Emptying it makes the next lookup fall back to
     * FGTS.db or to the site.
     */
    private static void clearMemoryCache() throws Exception {
        Field cache = CachedFgtsRepository.class.getDeclaredField("cache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Idles the looper and applies pending fragment transactions before reading R.id.container, so
     * callers see the screen their last action produced.
     */
    private Fragment current() {
        shadowOf(Looper.getMainLooper()).idle();
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Fills the form (null keeps what it shows), picks the statement type, ticks remember and logs in. */
    private void login(String nis, String password, boolean complete) {
        current();
        // The password is set only together with the NIS. With null, both fields keep what they
        // show, as after a restart with remembered data.
        if (nis != null) {
            ((EditText) main.findViewById(R.id.etNisLogin)).setText(nis);
            ((EditText) main.findViewById(R.id.etPassword)).setText(password);
        }
        main.findViewById(complete ? R.id.rbCompleteStatement : R.id.rbSummaryStatement).performClick();
        ((CheckBox) main.findViewById(R.id.cbRemember)).setChecked(true);
        main.findViewById(R.id.btnLogin).performClick();
        current();
    }

    /**
     * Sends the item down the options panel path, the same as an action bar tap, so the activity
     * and its fragments each get a chance to handle it.
     */
    private void menu(int id) {
        main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(id));
        current();
    }

    private void filter(int filterId, int sortId) {
        menu(R.id.action_filter_accounts);
        // The filter dialog is found by its tag; a filter and a sort order are chosen, then
        // btnFilter applies both.
        Dialog dialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AccountsFilterDialog")).getDialog();
        dialog.findViewById(filterId).performClick();
        dialog.findViewById(sortId).performClick();
        dialog.findViewById(R.id.btnFilter).performClick();
    }

    /** Waits until the accounts list shows the holder and this many cards, and returns its texts. */
    private List<String> waitForList(final int cards) throws Exception {
        final List<String> texts = new ArrayList<>();
        Harness.waitUntil(() -> {
            texts.clear();
            Fragment fragment = current();
            // Texts are collected only once the adapter holds exactly the given number of items.
            // Measuring lays the RecyclerView out, so its card rows exist when their texts are
            // read.
            if (fragment instanceof AccountsListFragment && fragment.getView() != null
                    && ((RecyclerView) fragment.getView().findViewById(R.id.accountsList)).getAdapter().getItemCount() == cards) {
                fragment.getView().measure(0, 0);
                StartTest.collectTexts(fragment.getView(), texts);
            }
            // Done when the holder's name and total are shown and at least 3 + 5 × cards texts
            // were found, which is 13 for two cards. texts is refilled on every poll, so the
            // returned list is from the last one.
            return texts.contains("MARIA DAS GRACAS SILVA") && texts.contains("R$ 3.264,02") && texts.size() >= 3 + 5 * cards;
        });
        return texts;
    }

    private void assertAlert(String title, String message) throws Exception {
        // Waits for the latest dialog to be a showing SweetAlertDialog of ERROR_TYPE, since the
        // login answer arrives off the main thread.
        Harness.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.ERROR_TYPE
                && ShadowDialog.getLatestDialog().isShowing());
        SweetAlertDialog alert = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, alert.getTitleText());
        assertEquals(message, alert.getContentText());
        // Dismissing it must leave the login form on screen for the next attempt.
        alert.dismiss();
        assertTrue(current() instanceof LoginFragment);
    }
}
