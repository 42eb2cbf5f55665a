/*
 * Declares the stored users screen's contract: the presenter deletes one user by NIS or deletes
 * all users, and the view shows the user list, which may be null.
 */
package br.com.eldaro.consultafgts.mvp;

import android.support.annotation.Nullable;

import br.com.eldaro.consultafgts.repository.model.User;

import java.util.List;

public interface UsersContract {

    interface UsersPresenter extends BasePresenter {

        void deleteAll();

        /**
         * Deletes a user by NIS.
         */
        void delete(String nis);
    }

    interface UsersView extends ResultCallback<UsersPresenter> {

        void showUsers(@Nullable List<User> users);
    }
}
