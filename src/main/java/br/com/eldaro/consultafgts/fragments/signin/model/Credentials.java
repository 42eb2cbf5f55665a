/*
 * Immutable pair of a NIS and a password, fixed at construction with no checks, so either one may
 * be null.
 */
package br.com.eldaro.consultafgts.fragments.signin.model;

/**
 * A stored NIS and its password.
 */
public class Credentials {

    private final String nis;
    private final String password;

    public Credentials(String nis, String password) {
        this.nis = nis;
        this.password = password;
    }

    public String getNis() {
        return nis;
    }

    public String getPassword() {
        return password;
    }
}
