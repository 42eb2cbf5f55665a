/*
 * Starts the launcher SplashActivity, follows the intent it started into MainActivity and checks
 * that the first screen shows the application name and a visible login button; every shown text is
 * printed to the test output. PisBalanceTest also uses collectTexts to read whatever a screen
 * displays.
 */
package br.com.eldaro.consultafgts.app;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The program's start: the launcher activity, with the stand-ins up; prints its first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheFgtsLoginForm() throws Exception {
        Harness.standInsUp();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric records the started activity instead of launching it, so its intent is
        // replayed into a fresh MainActivity controller.
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        List<String> texts = new ArrayList<>();
        collectTexts(main.getWindow().getDecorView(), texts);
        for (String text : texts) {
            System.out.println(text);
        }
        // The collected list is the failure message, so a failing run shows every text on the
        // screen.
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.application_name)));
        assertTrue(main.findViewById(R.id.btnLogin).isShown());
    }

    static void collectTexts(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is not visible, so a hidden container
        // drops its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null) {
                texts.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited in index order, and later assertions such as the last-five
            // check depend on that order.
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
