/*
 * Serves a stored PIS balance from the local ItemDao as a statement Response. On each subscription
 * it looks up the balance by NIS. When a balance is found, it emits a single Response that pairs
 * the balance with a User built from the stored name, the given NIS and the caller's password.
 * Lookup failures are logged and end in a plain completion with nothing emitted.
 */
package br.com.eldaro.consultafgts.repository.statement.local;

import android.support.annotation.NonNull;

import br.com.eldaro.consultafgts.helpers.AppLog;
import br.com.eldaro.consultafgts.repository.db.dao.ItemDao;
import br.com.eldaro.consultafgts.repository.model.PisBalance;
import br.com.eldaro.consultafgts.repository.model.Response;
import br.com.eldaro.consultafgts.repository.model.User;
import br.com.eldaro.consultafgts.repository.statement.StatementRepository;

import rx.Observable;
import rx.Subscriber;

@SuppressWarnings("unchecked")
public class DatabaseStatementRepository implements StatementRepository {

    @NonNull
    private final ItemDao statementDao;

    public DatabaseStatementRepository(@NonNull ItemDao statementDao) {
        this.statementDao = statementDao;
    }

    @Override
    public Observable<Response<PisBalance>> getStatement(@NonNull final String nis, @NonNull final String password) {
        return Observable.create(new Observable.OnSubscribe<Response<PisBalance>>() {
            @Override
            public void call(Subscriber<? super Response<PisBalance>> subscriber) {
                // When nothing is stored, nothing is emitted and subscriber.onCompleted() still runs.
                try {
                    PisBalance value = statementDao.findById(nis);
                    if (value != null) {
                        // The user comes from the stored name plus the NIS and password passed in
                        // by the caller.
                        User user = new User.UserBuilder().withName(value.getName()).withNis(nis).withPass(password).build();
                        Response<PisBalance> response = new Response<>();
                        response.setUser(user);
                        response.setData(value);
                        subscriber.onNext(response);
                    }
                } catch (Throwable e) {
                    AppLog.logWarningException(e.getMessage(), e);
                }
                subscriber.onCompleted();
            }
        });
    }

}
