package br.com.eldaro.consultafgts.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import stubs.caixa.CaixaSite;

/** Brings the stand-ins from stubs/ up once per JVM: the Caixa site and the news database file. */
public final class Harness {

    public static CaixaSite caixa;

    private Harness() {
    }

    public static synchronized CaixaSite standInsUp() throws IOException {
        System.setProperty("firebase.database.file", new File("stubs/firebase-database.json").getAbsolutePath());
        if (caixa == null) {
            caixa = CaixaSite.start();
        }
        return caixa;
    }

    /** Runs the main looper until the condition holds (work on rx's io threads posts back to it). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
