/*
 * Declares user storage operations whose results arrive as RxJava Observables: a list of users, or
 * a Boolean for each save or delete.
 */
package br.com.eldaro.consultafgts.repository.user;

import br.com.eldaro.consultafgts.repository.model.User;

import java.util.List;

import rx.Observable;

public interface UserRepository {
    Observable<List<User>> loadAllUsers();

    Observable<Boolean> saveUser(User user);

    Observable<Boolean> deleteUser(String nisUser);

    Observable<Boolean> deleteAllUsers();
}
