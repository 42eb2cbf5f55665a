/*
 * Drives MainActivity under Robolectric from its drawer's PIS entry through the balance form to
 * the details screen and back. The first test seeds the database and saved credentials, then
 * checks how the form refills, a NIS that is too short, the details layout across recreation,
 * closing by Home and Back, the rating dialog and the offline warning. The second test checks the
 * error alert and its per-code texts. The private helpers share one pattern: act on the activity,
 * then idle the main looper so posted work and fragment transactions have run before the next
 * assertion.
 */
package br.com.eldaro.consultafgts.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import br.com.eldaro.consultafgts.fragments.balance.BalanceFragment;
import br.com.eldaro.consultafgts.fragments.balance.LoginFragment;
import br.com.eldaro.consultafgts.injection.ServiceLocator;
import br.com.eldaro.consultafgts.repository.model.PisBalance;
import br.com.eldaro.consultafgts.repository.preferences.UserPreferences;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** PIS balance lookup from MainActivity's drawer item "check PIS". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "pt-rBR")
public class PisBalanceTest {

    @Test
    public void storedBalanceShowsItsDetails() throws Exception {
        Harness.standInsUp();
        Context app = RuntimeEnvironment.getApplication();
        PisBalance balance = new PisBalance();
        balance.setNis("12045678905");
        balance.setName("MARIA DA SILVA");
        balance.setDate("10/01/2024");
        balance.setValue("R$ 1.234,56");
        balance.setMessage("Saldo disponível para saque");
        // The stored balance carries the same NIS that the form will submit, so the lookup below
        // can show these five fields; a NIS with nothing stored, as in the second test, ends in
        // the error alert instead.
        ServiceLocator.getDatabase(app).getItemDao().insertOrUpdate(balance);
        new UserPreferences(app).saveCredentials("12045678905", "fgts2024");
        ActivityController<MainActivity> controller = openCheckPis();
        // Stored credentials refill the form, also after the phone is turned.
        controller.recreate();
        final MainActivity main = controller.get();
        final TextView nis = main.findViewById(R.id.etNisNumber);
        Harness.waitUntil(() -> nis.length() > 0);
        // The 11 stored digits come back masked in groups of 3, 4, 3 and 1, so 12045678905 becomes
        // 120.4567.890-5.
        assertEquals("120.4567.890-5", nis.getText().toString());
        assertEquals("fgts2024", ((TextView) main.findViewById(R.id.etPassword)).getText().toString());
        assertTrue(((CheckBox) main.findViewById(R.id.cbRemember)).isChecked());

        // A NIS without 11 digits does nothing.
        nis.setText("1204567");
        // Seven digits fall short of the 11 required, so the click leaves the form fragment in the
        // container.
        check(main);
        assertTrue(screen(main) instanceof BalanceFragment);

        nis.setText("12045678905");
        check(main);
        // Waits rather than asserting at once, since the details appear only after the lookup
        // completes.
        Harness.waitUntil(() -> texts(main).contains("MARIA DA SILVA"));
        // The system rebuilds the screen from its saved state (the form under the details too),
        // then the phone is turned.
        controller = Harness.restore(controller);
        controller.recreate();
        final MainActivity turned = controller.get();
        Harness.waitUntil(() -> texts(turned).contains("MARIA DA SILVA"));
        // The holder's name heads the details, then the value, the date, the NIS and the message.
        List<String> shown = texts(turned);
        // Only the last five shown texts are compared, because the form's fields and hints come
        // before them in tree order; the NIS here is unmasked, unlike in the form.
        assertEquals(Arrays.asList("MARIA DA SILVA", "R$ 1.234,56", "10/01/2024", "12045678905",
            "Saldo disponível para saque"), shown.subList(shown.size() - 5, shown.size()));

        // Home closes the screen; Back does too, and the second finished lookup asks for a rating.
        turned.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen(turned) instanceof BalanceFragment);
        // A second lookup from the same form, so that Back below ends the second finished lookup.
        check(turned);
        Harness.waitUntil(() -> texts(turned).contains("MARIA DA SILVA"));
        turned.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen(turned) instanceof BalanceFragment);
        // The rating prompt is a support AlertDialog, unlike the SweetAlertDialog used for
        // warnings and errors; it is dismissed so that the offline check reads its own dialog as
        // the latest.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Offline, "check" only warns.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no active network the click shows a dialog titled with the no-connection string,
        // and the form stays in the container.
        check(turned);
        SweetAlertDialog warning = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(turned.getString(R.string.dialog_no_conection), warning.getTitleText());
        assertTrue(warning.isShowing() && screen(turned) instanceof BalanceFragment);
    }

    @Test
    public void otherNisShowsTheErrorAlertThatClosesTheScreen() throws Exception {
        Harness.standInsUp();
        // Nothing is seeded in this test, so this NIS has no stored balance.
        final MainActivity main = openCheckPis().get();
        ((TextView) main.findViewById(R.id.etNisNumber)).setText("12345678900");
        ((TextView) main.findViewById(R.id.etPassword)).setText("senha123");
        check(main);

        // The remote endpoints stay encoded, so the lookup ends in the code-2 alert.
        Harness.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
            && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.ERROR_TYPE);
        // The alert is kept so it can be dismissed at the end, after the per-code alerts below
        // have replaced it as the latest dialog.
        SweetAlertDialog alert = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.caixa_login_error_default_title), alert.getTitleText());
        // Compared with a literal rather than a resource, which pins the exact Portuguese text of
        // this alert.
        assertEquals("Não foi possivel se conectar ao serviço. Por favor tente mais tarde", alert.getContentText());

        // Codes 71-76 get their own title and text; an empty message gets the default text.
        LoginFragment screen = (LoginFragment) screen(main);
        // Each row holds a code, its expected title resource and its expected text resource; the
        // -1 row is paired with an empty message below.
        int[][] codes = {
            {71, R.string.caixa_login_error_password_not_registered_title, R.string.caixa_login_error_password_not_registered_text},
            {72, R.string.caixa_login_error_password_blocked_title, R.string.caixa_login_error_password_blocked_text},
            {74, R.string.caixa_login_error_password_invalid_last_try_title, R.string.caixa_login_error_password_invalid_last_try_text},
            {75, R.string.caixa_login_error_user_blocked_title, R.string.caixa_login_error_user_blocked_text},
            {76, R.string.caixa_login_error_user_blocked_many_try_title, R.string.caixa_login_error_user_blocked_many_try_text},
            {-1, R.string.caixa_login_error_default_title, R.string.caixa_login_error_default_text}};
        for (int[] code : codes) {
            // Calls the screen's showMessage directly, so each code is checked without another
            // lookup; every non-default code gets the same page text, which the expected resources
            // must win over.
            screen.showMessage(code[0], code[0] == -1 ? "" : "texto da página");
            SweetAlertDialog shown = (SweetAlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(main.getString(code[1]), shown.getTitleText());
            assertEquals(main.getString(code[2]), shown.getContentText());
        }

        // Dismissing the alert closes the screen.
        alert.dismiss();
        // Idles so the screen change made by the dismiss listener has run before the container is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen(main) instanceof BalanceFragment);
    }

    /**
     * setup() takes the activity through create, start and resume; the drawer item is then fired
     * through the NavigationView's menu without opening the drawer, and the idle lets the
     * resulting fragment transaction commit.
     */
    private static ActivityController<MainActivity> openCheckPis() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((NavigationView) controller.get().findViewById(R.id.navigation_view)).getMenu()
            .performIdentifierAction(R.id.drawer_check_pis, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void check(MainActivity main) {
        // performClick runs the button's listener synchronously; the idle then flushes anything it
        // posted, such as fragment transactions or dialogs.
        main.findViewById(R.id.btCheckBalance).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment screen(MainActivity main) {
        // The visible screen is whichever fragment occupies R.id.container.
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static List<String> texts(MainActivity main) {
        List<String> texts = new ArrayList<>();
        // Reuses StartTest's walker from the window's decor view, so texts come in view-tree order
        // and hidden views are left out.
        StartTest.collectTexts(main.getWindow().getDecorView(), texts);
        return texts;
    }
}
