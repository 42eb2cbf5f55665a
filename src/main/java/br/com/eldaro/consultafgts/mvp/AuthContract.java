package br.com.eldaro.consultafgts.mvp;

import android.content.Context;
import android.support.annotation.NonNull;

public interface AuthContract {

    interface AuthPresenter {
        void begin();

        /**
         * The remember flag decides whether the credentials are kept after a successful login.
         */
        void authenticate(@NonNull String login, @NonNull String password, boolean remember, @NonNull Context context);

        /**
         * Ends the flow started by begin.
         */
        void finish();
    }

    interface AuthView extends ResultCallback<AuthPresenter> {

        void showProgress();

        void hideProgress();

        void showError(@NonNull String title, @NonNull String message);

        void showSuccess(@NonNull String title, @NonNull String message);
    }
}
