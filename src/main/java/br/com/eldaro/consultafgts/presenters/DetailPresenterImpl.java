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
    private final String detail;

    /**
     * The detail string is passed on to the view as the transaction type.
     */
    public DetailPresenterImpl(@NonNull DetailContract.DetailView view, @NonNull FgtsAccount account, @NonNull String detail) {
        this.view = view;
        this.account = account;
        this.detail = detail;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void onOpen() {
        // Shows the same stored account and detail on every call.
        view.showDetail(this.account, this.detail);
    }

}
