/*
 * Declares three no-argument callbacks: a primary action, a secondary action and a dismissal.
 */
package br.com.eldaro.exit;

public interface Callback {
    void onPrimary();
    void onSecondary();
    void onDismiss();
}
