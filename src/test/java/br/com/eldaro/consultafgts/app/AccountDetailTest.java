/*
 * Drives the account detail flow end to end under Robolectric with pt-BR resources. It logs in
 * through MainActivity, opens the chosen account card by touch and rebuilds the detail activity.
 * It then checks each tab, the filter dialog, the Home button's rate prompt, and restoring after
 * the process is killed. Small helpers find fragments by type, flatten a view's texts, pick a
 * row's amount view, read a row's colour and simulate a tap. Each step idles the main looper so
 * posted work runs before the next assertion.
 */
package br.com.eldaro.consultafgts.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import br.com.eldaro.consultafgts.fragments.accounts.BankListFragment;
import br.com.eldaro.consultafgts.fragments.accounts.PaymentDetailFragment;
import br.com.eldaro.consultafgts.fragments.accounts.PaymentsListFragment;

/** A real FGTS lookup, a tap on the PADARIA card, a turn of the phone, then the account's three tabs, Home and the ad. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "pt-rBR")
public class AccountDetailTest {

    @Test
    public void tapOnAnAccountOpensPaymentsDetailsAndPendencies() throws Exception {
        // Must run before the activity is built, so the login below uses what Harness sets up.
        Harness.standInsUp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.etNisLogin)).setText("12045678905");
        ((EditText) main.findViewById(R.id.etPassword)).setText("fgts2024");
        // The click posts its work, and idling the main looper below lets that work run before the
        // list is checked.
        main.findViewById(R.id.btnLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView accounts = main.findViewById(R.id.accountsList);
        // Polls until the list shows two cards, one per account of this login.
        Harness.waitUntil(() -> accounts.getChildCount() == 2);
        View padaria = null;
        // Keeps the last card whose texts contain the name. If none does, padaria stays null and
        // tap fails with a NullPointerException.
        for (int i = 0; i < accounts.getChildCount(); i++) {
            if (texts(accounts.getChildAt(i)).toString().contains("PADARIA")) {
                padaria = accounts.getChildAt(i);
            }
        }
        // Uses a real touch instead of performClick, so the list's own item touch handling decides
        // which account opens.
        tap(accounts, padaria);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(AccountDetailActivity.class.getName(), started.getComponent().getClassName());

        // setup() takes the new activity through create, start and resume with the intent that was
        // just started.
        ActivityController<AccountDetailActivity> turned = Robolectric.buildActivity(AccountDetailActivity.class, started).setup();
        // The system rebuilds the screen from its saved state, then the phone is turned: the three
        // tabs below keep their content.
        turned = Harness.restore(turned);
        // recreate() tears the activity down and builds a new one from its saved state, as a
        // rotation does; turned.get() then returns the new instance.
        turned.recreate();
        AccountDetailActivity detail = turned.get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = detail.findViewById(R.id.viewpager);
        // Index 2 is the third tab, so pendencies must stay last.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(detail.getString(R.string.fgts_account_main_pendencies), pager.getAdapter().getPageTitle(2));
        assertTrue(((ViewGroup) detail.findViewById(R.id.ad_container)).getChildCount() > 0);

        // Payments: the account card, then the transactions newest first in the income colour, rows alternating.
        Fragment payments = find(detail, PaymentsListFragment.class);
        List<String> paymentTexts = texts(payments.getView());
        // The company name must be the card's second text.
        assertEquals("PADARIA BOM PAO LTDA", paymentTexts.get(1));
        RecyclerView rows = payments.getView().findViewById(R.id.paymentsList);
        // Counts the 27 transactions in the adapter; only the rows actually laid out are children
        // of the list.
        assertEquals(27, rows.getAdapter().getItemCount());
        // Reads a row's texts in view order: date, description, amount.
        assertEquals("[10/06/2024, CREDITO DE JAM 0,002466, 6,51]", texts(rows.getChildAt(0)).toString());
        // amount() takes the row's last child, so the amount view must stay last in the row
        // layout.
        assertEquals(detail.getResources().getColor(R.color.money_income), amount(rows, 0).getCurrentTextColor());
        // Neighbouring rows must differ in colour. Both count as 0 when neither background is a
        // ColorDrawable, which would fail here.
        assertNotEquals(background(rows.getChildAt(0)), background(rows.getChildAt(1)));

        // Filter dialog: credits only, lowest value first.
        payments.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter_payments));
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by its fragment tag, so the tag used when showing it must not
        // change.
        Dialog filter = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("PaymentsFilterDialog")).getDialog();
        ((RadioButton) filter.findViewById(R.id.payments_filter_credits)).setChecked(true);
        ((RadioButton) filter.findViewById(R.id.payments_sort_by_val_lower)).setChecked(true);
        filter.findViewById(R.id.btnFilter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After filtering, the first row is the smallest credit, 0,49, instead of the newest
        // transaction.
        assertEquals("[10/04/2023, CREDITO DE JAM 0,002466, 0,49]", texts(rows.getChildAt(0)).toString());

        // Details: the account's fields and the holder's name.
        List<String> details = texts(find(detail, PaymentDetailFragment.class).getView());
        // The whole list is passed as the message, so a failure shows every text that was found.
        assertTrue(details.toString(), details.contains("MARIA DAS GRACAS SILVA"));
        assertTrue(details.toString(), details.contains("R$ 2.845,33"));

        // Pendencies: the months without a deposit, rows alternating.
        RecyclerView pendencies = find(detail, BankListFragment.class).getView().findViewById(R.id.pendenciesList);
        // Checks the texts of the whole list: exactly these two months, in this order.
        assertEquals("[09/2023, 10/2023]", texts(pendencies).toString());
        assertNotEquals(background(pendencies.getChildAt(0)), background(pendencies.getChildAt(1)));

        // Home: closes the screen the first time, offers the rate dialog from the second time on.
        detail.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(detail.isFinishing());
        AccountDetailActivity again = Robolectric.buildActivity(AccountDetailActivity.class, started).setup().get();
        again.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        shadowOf(Looper.getMainLooper()).idle();
        // A new instance reacting differently shows that the press count is kept outside the
        // activity.
        assertFalse(again.isFinishing());
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertTrue(texts(rate.getWindow().getDecorView()).contains(again.getString(R.string.app_rater_plugin_confirm_button)));

        // No store app here, only a browser: "Avaliar agora" opens the store's web page.
        String web = Harness.onlyABrowser(again.getApplication());
        ((AlertDialog) rate).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent's data must equal the address returned by Harness.onlyABrowser.
        assertEquals(web, shadowOf(again).getNextStartedActivity().getDataString());

        // The process is killed while the account is shown: it comes back without the memory cache and closes.
        Bundle saved = new Bundle();
        // Saves the rotated activity's state into a bundle, as the system does before killing the
        // process.
        turned.saveInstanceState(saved);
        // Putting null under the key drops the cached statement, so the restored activity finds
        // nothing to show.
        ApplicationController.getInstance(again).getCache().put("STATEMENT_KEY", null);
        // create(saved) builds from that bundle, and the activity must finish itself during
        // create.
        assertTrue(Robolectric.buildActivity(AccountDetailActivity.class, started).create(saved).get().isFinishing());
    }

    /**
     * Returns the first attached fragment of the given type, or fails the test naming the type.
     */
    private static Fragment find(AccountDetailActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /**
     * Texts come in the order StartTest.collectTexts visits them.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        StartTest.collectTexts(view, texts);
        return texts;
    }

    /**
     * position is a child index among the laid-out rows, not an adapter position.
     */
    private static TextView amount(RecyclerView rows, int position) {
        ViewGroup row = (ViewGroup) rows.getChildAt(position);
        return (TextView) row.getChildAt(row.getChildCount() - 1);
    }

    /**
     * Returns 0 when the background is missing or is not a plain colour.
     */
    private static int background(View row) {
        return row.getBackground() instanceof ColorDrawable ? ((ColorDrawable) row.getBackground()).getColor() : 0;
    }

    private static void tap(RecyclerView list, View child) {
        // Uses the child's centre in the list's coordinates; for left 0 and width 1080, x is 540.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Sends down and up at the same point 10 ms apart, so the list reads it as a tap rather
        // than a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        // Idles so the click's posted work, such as starting the activity, runs before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
