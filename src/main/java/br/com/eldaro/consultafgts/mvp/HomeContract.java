/*
 * Declares the home screen's contract. The presenter registers or logs in with a NIS and password,
 * filters and sorts accounts by text and sort order (either may be null), and selects a deposit
 * profile. The view shows the account list, which may be null, along with the profile, a loading
 * state, server-offline and invalid-user states, and typed messages.
 */
package br.com.eldaro.consultafgts.mvp;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import br.com.eldaro.consultafgts.fragments.statement.Deposit;
import br.com.eldaro.consultafgts.fragments.statement.FgtsAccount;

import java.util.List;

public interface HomeContract {

    interface HomePresenter extends BasePresenter {
        void register(@NonNull String nis, @NonNull String pass);

        void login(@NonNull String nis, @NonNull String pass);

        void applyFilter(@Nullable String text, @Nullable FgtsAccount.SortOrder sortOrder);

        void selectProfile(@Nullable Deposit deposit);
    }

    interface HomeView extends ResultCallback<HomePresenter> {
        void showProfile(@NonNull Deposit deposit);

        void showItems(@Nullable List<FgtsAccount> accounts);

        void setLoading(@NonNull boolean loading);

        void showServerOffline();

        void showInvalidUser();

        void showMessage(@NonNull int type, @NonNull String message);
    }
}
