/*
 * Helpers shared by the Robolectric tests in this package. They start the CaixaSite server once
 * per JVM, rebuild an activity from its saved state, poll the main looper until a condition holds,
 * and let only a browser resolve intents. caixa is static and shared by every test class, so
 * counts read from it must be compared with a value read earlier in the same test.
 */
package br.com.eldaro.consultafgts.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubs.caixa.CaixaSite;

/** Brings the stand-ins from stubs/ up once per JVM: the Caixa site and the news database file. */
public final class Harness {

    /**
     * Set on the first standInsUp and shared from then on.
     */
    public static CaixaSite caixa;

    private Harness() {
    }

    /**
     * Sets firebase.database.file on every call, so a test that pointed it at another file is
     * undone by the next call, while CaixaSite.start runs only the first time. synchronized keeps
     * two callers from starting it twice.
     */
    public static synchronized CaixaSite standInsUp() throws IOException {
        System.setProperty("firebase.database.file", new File("stubs/firebase-database.json").getAbsolutePath());
        if (caixa == null) {
            caixa = CaixaSite.start();
        }
        return caixa;
    }

    /** The system destroys the activity, keeping its saved state, and later builds it again from that state. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> restore(ActivityController<T> controller) {
        // The intent is read before destroy so the new activity gets the same one.
        // controller.get() still returns the destroyed instance, and its class decides what to
        // build.
        Bundle state = new Bundle();
        Intent intent = controller.get().getIntent();
        controller.pause().stop().saveInstanceState(state).destroy();
        return Robolectric.buildActivity((Class<T>) controller.get().getClass(), intent).setup(state);
    }

    /** Runs the main looper until the condition holds (work on rx's io threads posts back to it). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Gives up after 20 seconds, polling every 20 ms and idling the main looper between polls.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Nothing but a browser handles intents from now on; it opens this app's store page, whose address is returned. */
    public static String onlyABrowser(Application app) {
        String web = "https://play.google.com/store/apps/details?id=br.com.example.consultafgts.app";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With checkActivities(true), starting an intent that nothing resolves throws instead of
        // being recorded. Callers must set it back to false afterwards, as MainJobsTest does in a
        // finally block.
        shadowOf(app).checkActivities(true);
        return web;
    }
}
