/*
 * Declares the login screen's contract. Its presenter does not extend BasePresenter and has no
 * stop. The view receives the presenter through setPresenter and can show the tutorial, a
 * no-connection state, stored credentials, or the statement for a NIS and password.
 */
package br.com.eldaro.consultafgts.mvp;

import android.content.Context;
import android.support.annotation.NonNull;

public interface AuthContract {

    interface AuthPresenter {
        void start();

        void login(@NonNull String login, @NonNull String password, boolean remember, @NonNull Context context);

        /**
         * Fills the view with the stored credentials.
         */
        void loadCredentials();
    }

    interface AuthView extends ResultCallback<AuthPresenter> {

        void showTutorial();

        void showNoConnection();

        void showStatement(@NonNull String nis, @NonNull String password);

        void showCredentials(@NonNull String nis, @NonNull String password);
    }
}
