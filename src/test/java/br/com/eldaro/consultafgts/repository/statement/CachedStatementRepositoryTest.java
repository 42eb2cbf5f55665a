/*
 * Checks the lookup order of CachedStatementRepository: a local source first, a remote one only
 * when local emits nothing, and an in-memory answer reused for the same NIS and password. The
 * fakes log each subscription in calls and each saved user in saved, so the tests can tell which
 * source was really asked.
 */
package br.com.eldaro.consultafgts.repository.statement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import br.com.eldaro.consultafgts.repository.model.ErrorInfo;
import br.com.eldaro.consultafgts.repository.model.PisBalance;
import br.com.eldaro.consultafgts.repository.model.Response;
import br.com.eldaro.consultafgts.repository.model.User;
import br.com.eldaro.consultafgts.repository.user.UserRepository;

import rx.Observable;

public class CachedStatementRepositoryTest {

    private final List<String> calls = new ArrayList<>();
    private final List<User> saved = new ArrayList<>();

    /** A source that records each subscription and emits its answer, or nothing when it is null. */
    private StatementRepository source(final String name, final Response<PisBalance> answer) {
        // defer logs the name at subscription, so a source never subscribed never shows in calls.
        return (nis, password) -> Observable.defer(() -> {
            calls.add(name);
            return answer == null ? Observable.<Response<PisBalance>>empty() : Observable.just(answer);
        });
    }

    private final UserRepository users = new UserRepository() {
        public Observable<List<User>> loadAllUsers() { return Observable.empty(); }
        public Observable<Boolean> saveUser(User user) { saved.add(user); return Observable.just(true); }
        public Observable<Boolean> deleteUser(String nis) { return Observable.empty(); }
        public Observable<Boolean> deleteAllUsers() { return Observable.empty(); }
    };

    /**
     * Gives a successful answer whose user holds the given password.
     */
    private static Response<PisBalance> data(String password) {
        Response<PisBalance> response = new Response<>(new PisBalance());
        response.setUser(new User("12045678905", password, "MARIA"));
        return response;
    }

    @Test
    public void localComesBeforeRemote() {
        Response<PisBalance> local = data("fgts2024");
        Response<PisBalance> remote = new Response<>(new ErrorInfo(2, "erro"));
        // Remote is the first constructor argument, local the second.
        CachedStatementRepository found = new CachedStatementRepository(source("remote", remote), source("local", local), users);
        assertSame(local, found.getStatement("12045678905", "fgts2024").toBlocking().single());
        assertEquals("[local]", calls.toString());
        // The user from the local answer is saved once.
        assertEquals("[" + local.getUser() + "]", saved.toString());

        // An empty local answer falls through to the remote one; an error is neither cached nor saved.
        calls.clear();
        CachedStatementRepository missing = new CachedStatementRepository(source("remote", remote), source("local", null), users);
        assertSame(remote, missing.getStatement("17012345673", "x").toBlocking().single());
        assertSame(remote, missing.getStatement("17012345673", "x").toBlocking().single());
        // Both calls ask both sources, so the error answer was never kept.
        assertEquals("[local, remote, local, remote]", calls.toString());
        // Still the one user from the first part; the error response is not saved.
        assertEquals(1, saved.size());
    }

    @Test
    public void cachedAnswerIsReusedOnlyWithTheSamePassword() {
        Response<PisBalance> local = data("fgts2024");
        CachedStatementRepository repository = new CachedStatementRepository(source("remote", null), source("local", local), users);
        repository.getStatement("12045678905", "fgts2024").toBlocking().single();
        assertSame(local, repository.getStatement("12045678905", "fgts2024").toBlocking().single());
        // The repeat with the same password asks no source.
        assertEquals("[local]", calls.toString());
        repository.getStatement("12045678905", "outra").toBlocking().single();
        // A different password asks local again.
        assertEquals("[local, local]", calls.toString());
    }
}
