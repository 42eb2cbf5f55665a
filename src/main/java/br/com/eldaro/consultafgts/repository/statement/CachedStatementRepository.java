/*
 * Looks up a PIS balance statement by NIS and password, checking an in-memory map first, then the
 * local source, then the remote one. The first response that carries data or an error is returned.
 * A response with data is also saved to the user store and put in the map under its NIS. A later
 * call with the same NIS and the password stored with that entry is answered from the map without
 * touching either source.
 */
package br.com.eldaro.consultafgts.repository.statement;

import android.support.annotation.NonNull;

import br.com.eldaro.consultafgts.repository.user.UserRepository;
import br.com.eldaro.consultafgts.repository.model.PisBalance;
import br.com.eldaro.consultafgts.repository.model.Response;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

@SuppressWarnings("unchecked")
public class CachedStatementRepository implements StatementRepository {

    @NonNull
    private final StatementRepository remoteRepository;

    @NonNull
    private final StatementRepository localRepository;

    @NonNull
    private final UserRepository userStore;

    /**
     * Keyed by NIS, it lasts as long as this repository instance and is only written to, never
     * cleared.
     */
    @NonNull
    private final Map<String, Response> cache = new HashMap<>();

    public CachedStatementRepository(@NonNull StatementRepository remote,
                                     @NonNull StatementRepository local,
                                     @NonNull UserRepository userStore) {
        this.remoteRepository = remote;
        this.localRepository = local;
        this.userStore = userStore;
    }

    @Override
    public Observable<Response<PisBalance>> getStatement(@NonNull final String nis, @NonNull final String password) {
        if (cache.containsKey(nis)) {
            Response<PisBalance> cached = cache.get(nis);
            // A cached entry is reused only when the password matches the one stored with it.
            // Otherwise both sources are queried again, and a new success overwrites the entry.
            if (cached != null && password.equals(cached.getUser().getPass())) {
                return Observable.just(cached);
            }
        }
        // Local source is queried before the remote one; only responses carrying data or an error pass
        return Observable.concat(
                        localRepository.getStatement(nis, password),
                        remoteRepository.getStatement(nis, password))
                .filter(new Func1<Response<PisBalance>, Boolean>() {
                    @Override
                    public Boolean call(Response<PisBalance> response) {
                        // Drops null responses and responses with neither data nor error, such as
                        // an empty lookup result. Responses that carry only an error pass this
                        // filter but are not cached below.
                        return response != null && (response.getData() != null || response.getError() != null);
                    }
                })
                .doOnNext(new Action1<Response<PisBalance>>() {
                    @Override
                    public void call(Response<PisBalance> response) {
                        if (response != null && response.getData() != null) {
                            // subscribe() starts the save without waiting for it or looking at its
                            // result.
                            userStore.saveUser(response.getUser()).subscribe();
                            cache.put(nis, response);
                        }
                    }
                })
                .first();
    }
}
