/*
 * Declares the account screen's contract. The presenter submits a start date and an end date with
 * a context, and the view shows the resulting account detail, a loading state and typed messages.
 */
package br.com.eldaro.consultafgts.mvp;

import android.content.Context;
import android.support.annotation.NonNull;

import br.com.eldaro.consultafgts.fragments.pis.model.AccountDetail;

public interface AccountContract {

    interface AccountPresenter extends BasePresenter {
        void submit(@NonNull Context context, @NonNull String startDate, @NonNull String endDate);
    }

    interface AccountView extends ResultCallback<AccountPresenter> {
        void showDetails(@NonNull AccountDetail accountDetail);

        void setLoading(@NonNull boolean loading);

        void showMessage(@NonNull int type, @NonNull String message);

    }
}
