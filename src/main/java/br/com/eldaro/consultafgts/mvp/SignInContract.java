package br.com.eldaro.consultafgts.mvp;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface SignInContract {

    interface SignInPresenter extends BasePresenter {

        void refresh();

        /**
         * Login and password may be null when the fields are empty.
         */
        void signIn(@NonNull Context context,
                    @Nullable String login,
                    @Nullable String password,
                    @Nullable boolean saved);
    }

    interface SignInView extends ResultCallback<SignInPresenter> {

        void showLoading();

        /**
         * Either argument may be null, so only the failing field gets an error.
         */
        void showError(@Nullable String login, @Nullable String password);

        /**
         * Fills the form with saved credentials.
         */
        void showCredentials(@NonNull String login, @NonNull String password);
    }
}
