/*
 * Drives MainActivity through its navigation drawer under the pt-BR locale and checks three
 * screens: the salary calculator's report, the month spinner of the withdrawal calendar, and the
 * FAQ list built from the faq.json asset. Every helper ends by idling the main looper, so fragment
 * transactions and click handlers queued there have run before the next assertion.
 * Harness.standInsUp runs before each activity is built. The FAQ test also logs in against
 * Harness.caixa to reach the accounts list's help item.
 */
package br.com.eldaro.consultafgts.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.support.design.widget.NavigationView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import br.com.eldaro.consultafgts.fragments.accounts.AccountsListFragment;
import br.com.eldaro.consultafgts.fragments.questions.QuestionsFragment;

/** The salary calculator, the withdrawal calendar and the FAQ, each opened from MainActivity's drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "pt-rBR")
public class CalculatorCalendarFaqTest {

    /**
     * Fires the drawer item as if it were tapped, through the NavigationView's menu, then idles
     * the main looper so the fragment swap it queues has taken place.
     */
    private static void pick(MainActivity main, int drawerItem) {
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(drawerItem, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() takes the activity through create, start and resume with its window visible, so its
     * views can be found and clicked at once.
     */
    private static MainActivity open(int drawerItem) throws Exception {
        Harness.standInsUp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pick(main, drawerItem);
        return main;
    }

    /**
     * Gathers the texts of every view under the window's decor view, in the order
     * StartTest.collectTexts walks them; the calculator test compares these lists as a whole.
     */
    private static List<String> texts(MainActivity main) {
        List<String> texts = new ArrayList<>();
        StartTest.collectTexts(main.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * True when the fragment now in R.id.container is the FAQ.
     */
    private static boolean showsFaq(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof QuestionsFragment;
    }

    @Test
    public void calculatorShowsReportAndCalculateAgainZeroesTheForm() throws Exception {
        Harness.standInsUp();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        pick(main, R.id.drawer_calc_salary);
        // The blank form's texts, kept to prove below that btCalcAgain brings the form back
        // exactly.
        List<String> form = texts(main);
        // The gross salary typed one digit at a time, each after the amount the field shows.
        TextView gross = main.findViewById(R.id.etBruteSalary);
        for (char digit : "450000".toCharArray()) {
            gross.append(String.valueOf(digit));
        }
        // The six appended digits are read as cents, so 450000 shows as R$ 4.500,00. The replace
        // turns any no-break space the currency format puts after R$ into a plain one, so the
        // literal can match.
        assertEquals("R$ 4.500,00", gross.getText().toString().replace('\u00a0', ' '));
        ((TextView) main.findViewById(R.id.etDependentsNumber)).setText("2");
        ((TextView) main.findViewById(R.id.etBenefits)).setText("25000");
        ((TextView) main.findViewById(R.id.etDesconts)).setText("8000");
        click(main, R.id.btCalc);
        // Gross, benefits, discounts, INSS, IRRF, net + benefits - discounts.
        List<String> report = texts(main);
        // The report is found by the first occurrence of the gross amount, and the next six texts
        // must follow in this order. Benefits of 25000 and discounts of 8000 are cents too. Net:
        // 4.500,00 - 457,49 - 194,77 = 3.847,74, plus 250,00 minus 80,00 gives 4.017,74.
        int first = report.indexOf("R$ 4.500,00");
        assertEquals(Arrays.asList("R$ 4.500,00", "R$ 250,00", "R$ 80,00", "R$ 457,49", "R$ 194,77", "R$ 4.017,74"),
                report.subList(first, first + 6));
        click(main, R.id.btCalcAgain);
        assertEquals(form, texts(main));

        // After a rebuild from the saved state and a turn of the phone "Calcular" still shows the
        // report; empty dependents count as 0.
        controller = Harness.restore(controller);
        controller.recreate();
        main = controller.get();
        ((TextView) main.findViewById(R.id.etBruteSalary)).setText("300000");
        // Only the gross salary is set on the rebuilt form, and the check needs just the gross and
        // two further amounts in the report, not their positions.
        click(main, R.id.btCalc);
        assertTrue(texts(main).containsAll(Arrays.asList("R$ 3.000,00", "R$ 330,00", "R$ 57,45")));
    }

    @Test
    public void calendarRunsJanuaryToDecemberAndShowsAprilsDate() throws Exception {
        MainActivity main = open(R.id.drawer_calendar);
        // The spinner holds the twelve months, with index 0 for January.
        Spinner months = main.findViewById(R.id.spMonths);
        assertEquals(12, months.getCount());
        assertEquals("Janeiro", months.getItemAtPosition(0));
        assertEquals("Dezembro", months.getItemAtPosition(11));
        // Index 3 is the fourth month; idling lets the selection listener update the shown date
        // before the texts are read.
        months.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(main).contains("10 de ABRIL"));
    }

    @Test
    public void faqShowsTheWholeAssetAndOpensFromLoginFormsAndHelp() throws Exception {
        final MainActivity main = open(R.id.drawer_questions);
        ListView list = main.findViewById(android.R.id.list);
        List<String> shown = new ArrayList<>();
        // Each row is built straight from the adapter with a null convertView, so every row is
        // checked, including those the ListView would not lay out on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            shown.add(((TextView) row.findViewById(android.R.id.text1)).getText().toString());
            shown.add(((TextView) row.findViewById(android.R.id.text2)).getText().toString());
        }
        // The "\\A" delimiter makes Scanner return the whole asset as one token. Every section
        // title, and every question's title and content, must appear among the row texts.
        JSONArray sections = new JSONObject(new Scanner(main.getAssets().open("faq.json"), "UTF-8")
                .useDelimiter("\\A").next()).getJSONArray("sections");
        for (int s = 0; s < sections.length(); s++) {
            assertTrue(shown.contains(sections.getJSONObject(s).getString("titulo")));
            JSONArray questions = sections.getJSONObject(s).getJSONArray("perguntas");
            for (int q = 0; q < questions.length(); q++) {
                assertTrue(shown.contains(questions.getJSONObject(q).getString("titulo")));
                assertTrue(shown.contains(questions.getJSONObject(q).getString("conteudo")));
            }
        }

        // The FAQ is then reached three ways: from the balance login form, from the
        // drawer_check_pis form, and from the accounts list's help item.
        pick(main, R.id.drawer_query_balance);
        click(main, R.id.btCommonQuestions);
        assertTrue(showsFaq(main));
        // Back returns to the form that opened the FAQ, without the exit toast.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof br.com.eldaro.consultafgts.fragments.accounts.LoginFragment);
        assertEquals(0, ShadowToast.shownToastCount());
        pick(main, R.id.drawer_check_pis);
        click(main, R.id.btCommonQuestions);
        assertTrue(showsFaq(main));

        pick(main, R.id.drawer_query_balance);
        ((TextView) main.findViewById(R.id.etNisLogin)).setText("12045678905");
        ((TextView) main.findViewById(R.id.etPassword)).setText("fgts2024");
        click(main, R.id.btnLogin);
        // The login answer arrives off the main thread, so waitUntil idles the looper until the
        // accounts list replaces the form.
        Harness.waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AccountsListFragment);
        // The help item is sent to the list fragment's own onOptionsItemSelected, the handler that
        // serves it.
        main.getSupportFragmentManager().findFragmentById(R.id.container).onOptionsItemSelected(new RoboMenuItem(R.id.action_help));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(showsFaq(main));
    }
}
