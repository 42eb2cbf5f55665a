package br.com.eldaro.consultafgts.app;

import java.io.File;
import java.io.IOException;

import stubs.caixa.CaixaSite;

/** Brings the stand-ins from stubs/ up once per JVM: the Caixa site and the news database file. */
final class Harness {

    static CaixaSite caixa;

    private Harness() {
    }

    static synchronized CaixaSite standInsUp() throws IOException {
        System.setProperty("firebase.database.file", new File("stubs/firebase-database.json").getAbsolutePath());
        if (caixa == null) {
            caixa = CaixaSite.start();
        }
        return caixa;
    }
}
