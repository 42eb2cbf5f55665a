/*
 * Start and stop hooks that most of the contracts' presenter interfaces extend; the shown
 * implementations leave both empty.
 */
package br.com.eldaro.consultafgts.mvp;

public interface BasePresenter {
    void start();

    void stop();
}
