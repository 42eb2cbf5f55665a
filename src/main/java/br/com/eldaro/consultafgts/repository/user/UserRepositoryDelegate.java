/*
 * Passes every UserRepository call unchanged to the repository given at construction and returns
 * its Observable as is. A subclass that overrides one method changes only that call, and the other
 * calls keep forwarding.
 */
package br.com.eldaro.consultafgts.repository.user;

import android.support.annotation.NonNull;

import br.com.eldaro.consultafgts.repository.model.User;

import java.util.List;

import rx.Observable;

public class UserRepositoryDelegate implements UserRepository {
    private final UserRepository repository;

    public UserRepositoryDelegate(@NonNull UserRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<List<User>> loadAllUsers() {
        return repository.loadAllUsers();
    }

    @Override
    public Observable<Boolean> saveUser(User user) {
        return repository.saveUser(user);
    }

    @Override
    public Observable<Boolean> deleteUser(String nisUser) {
        return repository.deleteUser(nisUser);
    }

    @Override
    public Observable<Boolean> deleteAllUsers() {
        return repository.deleteAllUsers();
    }
}
