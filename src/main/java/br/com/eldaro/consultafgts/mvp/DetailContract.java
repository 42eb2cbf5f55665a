package br.com.eldaro.consultafgts.mvp;

import android.support.annotation.NonNull;

import br.com.eldaro.consultafgts.fragments.statement.FgtsAccount;

public interface DetailContract {

    /**
     * Holds one account; onOpen pushes it to the view.
     */
    interface DetailPresenter extends BasePresenter {
        //Shows the detail on the view
        void onOpen();
    }

    /**
     * The presenter is handed in through setPresenter.
     */
    interface DetailView extends ResultCallback<DetailPresenter> {
        void showDetail(@NonNull FgtsAccount account, String ownerName);
    }
}
