/*
 * Declares the login, clear and save operations shared by the cached, local and remote stores and
 * the HTML client.
 */
package br.com.eldaro.consultafgts.repository.fgts;

import android.support.annotation.NonNull;

import br.com.eldaro.consultafgts.repository.model.Request;

import rx.Observable;

public interface FgtsRepository {

    Observable<Request> login(@NonNull final String username, @NonNull final String password);

    void clear();

    void save(final Request request);
}
