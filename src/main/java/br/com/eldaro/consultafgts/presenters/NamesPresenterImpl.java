/*
 * Shows the reference names of one account in the names view. start and stop do nothing, and load
 * passes the account's references to the view.
 */
package br.com.eldaro.consultafgts.presenters;

import android.support.annotation.NonNull;

import br.com.eldaro.consultafgts.fragments.statement.FgtsAccount;
import br.com.eldaro.consultafgts.mvp.NamesContract;

/**
 * Names Presenter
 */

public class NamesPresenterImpl implements NamesContract.NamesPresenter {

    @NonNull
    private final NamesContract.NamesView view;

    @NonNull
    private final FgtsAccount account;

    public NamesPresenterImpl(@NonNull NamesContract.NamesView view, @NonNull FgtsAccount account) {
        this.view = view;
        this.account = account;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void load() {
        // When the reference list is null or empty, showNames is not called at all, so the view is
        // never handed an empty list.
        if (account.getReferences() != null && !account.getReferences().isEmpty()) {
            view.showNames(account.getReferences());
        }
    }
}
