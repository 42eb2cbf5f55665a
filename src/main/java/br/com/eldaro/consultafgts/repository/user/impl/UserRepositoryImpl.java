/*
 * Wraps UserDao calls in RxJava Observables, so nothing touches storage until someone subscribes.
 * The DAO work runs on whatever thread does the subscribing. Loading emits the DAO's list, and
 * each write calls the DAO, emits true and then completes. The DAO catches SQLExceptions itself,
 * so only other Throwables reach onError.
 */
package br.com.eldaro.consultafgts.repository.user.impl;

import android.support.annotation.NonNull;

import br.com.eldaro.consultafgts.repository.db.dao.UserDao;
import br.com.eldaro.consultafgts.repository.model.User;
import br.com.eldaro.consultafgts.repository.user.UserRepository;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;

public class UserRepositoryImpl implements UserRepository {

    @NonNull
    private final UserDao userDao;

    public UserRepositoryImpl(@NonNull UserDao userDao) {
        this.userDao = userDao;
    }

    @Override
    public Observable<List<User>> loadAllUsers() {
        return Observable.fromCallable(new Callable<List<User>>() {
            @Override
            public List<User> call() {
                // After a logged SQL failure, listAll returns null, and that null is what gets
                // emitted.
                return userDao.listAll();
            }
        });
    }

    @Override
    public Observable<Boolean> saveUser(final User user) {
        return Observable.create(
                new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        // This body runs again for every subscription, so subscribing twice saves
                        // twice.
                        try {
                            userDao.insertOrUpdate(user);
                            subscriber.onNext(true);
                        } catch (Throwable throwable) {
                            subscriber.onError(throwable);
                        }
                        subscriber.onCompleted();
                    }
                }
        );
    }

    @Override
    public Observable<Boolean> deleteUser(final String id) {
        return Observable.create(
                new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        try {
                            // The Boolean from removeById is not passed on. The emitted value is
                            // true whenever no exception escapes.
                            userDao.removeById(id);
                            subscriber.onNext(true);
                        } catch (Throwable throwable) {
                            subscriber.onError(throwable);
                        }
                        subscriber.onCompleted();
                    }
                }
        );
    }

    @Override
    public Observable<Boolean> deleteAllUsers() {
        return Observable.create(
                new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        try {
                            // removeAll first loads every row and then deletes that list.
                            userDao.removeAll();
                            subscriber.onNext(true);
                        } catch (Throwable throwable) {
                            subscriber.onError(throwable);
                        }
                        subscriber.onCompleted();
                    }
                }
        );
    }
}
