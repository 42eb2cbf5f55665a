/*
 * Contract for fetching a PIS balance statement for a NIS and password, wrapped in a Response that
 * can carry data, the user or an error.
 */
package br.com.eldaro.consultafgts.repository.statement;

import android.support.annotation.NonNull;

import br.com.eldaro.consultafgts.repository.model.PisBalance;
import br.com.eldaro.consultafgts.repository.model.Response;

import rx.Observable;

public interface StatementRepository {

    Observable<Response<PisBalance>> getStatement(@NonNull String nis, @NonNull String password);

}
