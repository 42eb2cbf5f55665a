package br.com.eldaro.consultafgts.presenters;

import android.support.annotation.NonNull;

import br.com.eldaro.consultafgts.fragments.statement.FgtsAccount;
import br.com.eldaro.consultafgts.mvp.DetailContract;

/**
 * Detail Presenter
 */

public class DetailPresenterImpl implements DetailContract.DetailPresenter {

    @NonNull
    private final DetailContract.DetailView view;

    @NonNull
    private final FgtsAccount account;

    @NonNull
    private final String ownerName;

    /**
     * The owner's name is passed on to the view with the account.
     */
    public DetailPresenterImpl(@NonNull DetailContract.DetailView view, @NonNull FgtsAccount account, @NonNull String ownerName) {
        this.view = view;
        this.account = account;
        this.ownerName = ownerName;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void onOpen() {
        // Shows the same stored account and owner's name on every call.
        view.showDetail(this.account, this.ownerName);
    }

}
