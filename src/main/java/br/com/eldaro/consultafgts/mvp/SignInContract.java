package br.com.eldaro.consultafgts.mvp;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface SignInContract {

    interface SignInPresenter extends BasePresenter {

        void loadCredentials();

        /**
         * Login and password may be null when the fields are empty.
         */
        void signIn(@NonNull Context context,
                    @Nullable String login,
                    @Nullable String password,
                    @Nullable boolean saved);
    }

    interface SignInView extends ResultCallback<SignInPresenter> {

        void showNoConnection();

        /**
         * Fills the form with stored credentials; either argument may be null.
         */
        void showCredentials(@Nullable String login, @Nullable String password);

        /**
         * Opens the statement for these credentials.
         */
        void showStatement(@NonNull String login, @NonNull String password);
    }
}
