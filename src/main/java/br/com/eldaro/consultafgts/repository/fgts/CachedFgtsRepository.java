package br.com.eldaro.consultafgts.repository.fgts;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import br.com.eldaro.consultafgts.helpers.CpfUtils;
import br.com.eldaro.consultafgts.scheduling.SchedulerProvider;
import br.com.eldaro.consultafgts.repository.model.Request;
import br.com.eldaro.consultafgts.repository.model.User;
import br.com.eldaro.consultafgts.repository.user.UserRepository;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Serves logins from an in-memory map when possible and otherwise falls back to the local and
 * remote stores. A successful login or save also fills the map.
 */
public class CachedFgtsRepository implements FgtsRepository {

    @NonNull
    private final FgtsRepository localStore;

    @NonNull
    private final FgtsRepository remoteStore;

    @NonNull
    private final UserRepository userStore;

    /**
     * Static, so every instance shares it. loginLocal keys entries by username, while save keys
     * them by the unmasked NIS. A login only hits an entry from save when the username equals that
     * unmasked NIS.
     */
    @NonNull
    private static Map<String, Request> cache = new LinkedHashMap<>();

    /**
     * Set by clear and never reset, so it lasts for the lifetime of this instance. clear also empties
     * the shared map.
     */
    private boolean cacheDisabled = false;
    /**
     * When true, save still updates the map but writes to neither store.
     */
    private boolean skipPersist = false;

    public CachedFgtsRepository(@NonNull final FgtsRepository localStore,
                                @NonNull final FgtsRepository remoteStore,
                                @NonNull final UserRepository userStore,
                                @NonNull SchedulerProvider schedulerProvider) {
        this.localStore = localStore;
        this.remoteStore = remoteStore;
        this.userStore = userStore;
    }

    private Observable<Request> loginLocal(@NonNull final String username, @NonNull final String password) {
        return localStore.login(username, password)
                .flatMap(new Func1<Request, Observable<Request>>() {
                    @Override
                    public Observable<Request> call(Request request) {
                        return Observable.just(request).doOnNext(new Action1<Request>() {
                            @Override
                            public void call(Request request) {

                                // The password is put back on the returned user before caching, so
                                // a later cache hit carries it.
                                request.getUser().setPass(password);
                                cache.put(username, request);
                            }
                        });
                    }
                });
    }

    private Observable<Request> loginRemote(@NonNull final String username, @NonNull final String password) {
        return remoteStore.login(username, password)
                .flatMap(new Func1<Request, Observable<Request>>() {
                    @Override
                    public Observable<Request> call(Request request) {
                        return Observable.just(request).doOnNext(new Action1<Request>() {
                            @Override
                            public void call(Request request) {
                                // The user may be null here, so the password is only set when one
                                // exists.
                                if (request != null) {
                                    if (request.getUser() != null)
                                        request.getUser().setPass(password);

                                    // The user's name is read without a null check here, so a
                                    // successful request is expected to carry a user.
                                    if (request.isSuccess()) {
                                        userStore.saveUser(new User(username, password, request.getUser().getName())).subscribe();
                                        // With skipPersist false, this also writes the request
                                        // back to both stores and caches it under the unmasked
                                        // NIS.
                                        save(request);
                                    }
                                }
                            }
                        });
                    }
                });
    }

    @Nullable
    private Request fromCache(@NonNull final String username, @NonNull final String password) {
        if (cache != null && !cache.isEmpty()){
            final Request cachedRequest = cache.get(username);
            // An entry is reused only when its stored password equals the one given now.
            if (cachedRequest != null && password.equals(cachedRequest.getUser().getPass())) {
                return cachedRequest;
            }
        }
        return null;
    }

    @Override
    public Observable<Request> login(@NonNull final String username, @NonNull final String password) {

        if (!cacheDisabled) {
            //Checks the cache
            final Request cachedRequest = fromCache(username, password);
            if (cachedRequest != null) {
                return Observable.just(cachedRequest);
            }
        }

        // After clear, only this remote login is used. Both the map lookup and the local path are
        // skipped.
        Observable<Request> loginWebObservable = loginRemote(username, password);

        if (!cacheDisabled) {
            loginWebObservable = Observable.concat(
                    loginLocal(username, password),
                    loginWebObservable).first();
        }

        return loginWebObservable;
    }

    @Override
    public void clear() {
        cacheDisabled = true;
        cache.clear();
    }

    @Override
    public void save(@NonNull final Request request) {
        if(request != null) {

            if (!skipPersist) {
                localStore.save(request);
                remoteStore.save(request);
            }

            // The map is updated even when skipPersist is set. getUser() must be non-null here.
            cache.put(CpfUtils.stripMask(request.getUser().getNis()), request);
        }
    }

    public void setSkipPersist(boolean skipPersist) {
        this.skipPersist = skipPersist;
    }
}
