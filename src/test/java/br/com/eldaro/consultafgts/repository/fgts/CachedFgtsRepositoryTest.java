/*
 * Exercises CachedFgtsRepository against a real LocalFgtsRepository on the Robolectric application
 * and fake site and user repositories, checking how many times the site is asked after each step.
 * Every instance shares the same database, site and user fakes, so results left by one step shape
 * the next. A found Request always carries the password used to log in. The database stores
 * something else for it and answers only the matching password.
 */
package br.com.eldaro.consultafgts.repository.fgts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.eldaro.consultafgts.repository.fgts.local.FgtsDatabaseHelper;
import br.com.eldaro.consultafgts.repository.fgts.local.LocalFgtsRepository;
import br.com.eldaro.consultafgts.repository.model.ConsultaResponse;
import br.com.eldaro.consultafgts.repository.model.Request;
import br.com.eldaro.consultafgts.repository.model.User;
import br.com.eldaro.consultafgts.repository.user.UserRepository;
import br.com.eldaro.consultafgts.scheduling.AppSchedulers;

import rx.Observable;
import rx.functions.Func0;

/** Order of CachedFgtsRepository: the in-memory map, then FGTS.db, then the site (a counting fake). */
@RunWith(RobolectricTestRunner.class)
public class CachedFgtsRepositoryTest {

    /**
     * Counts subscriptions to the site's login, not calls to login, because the work sits inside
     * defer.
     */
    private int siteLogins;
    private final List<User> savedUsers = new ArrayList<>();

    /**
     * Builds a one-account Request whose user has a dotted NIS, no password and a name marking it
     * as from the site.
     */
    private final FgtsRepository site = new FgtsRepository() {
        @Override
        public Observable<Request> login(final String username, final String password) {
            return Observable.defer(new Func0<Observable<Request>>() {
                @Override
                public Observable<Request> call() {
                    siteLogins++;
                    Request request = new Request();
                    request.setUser(new User(username.substring(0, 3) + "." + username.substring(3), null, "SITE " + username));
                    ConsultaResponse account = new ConsultaResponse();
                    account.setCompany("EMPRESA");
                    account.setBalance("R$ 10,00");
                    request.setResults(Collections.singletonList(account));
                    return Observable.just(request);
                }
            });
        }

        @Override public void clear() { }
        @Override public void save(Request request) { }
    };

    private final UserRepository users = new UserRepository() {
        @Override public Observable<List<User>> loadAllUsers() { return Observable.empty(); }
        // Records every user the repository saves.
        @Override public Observable<Boolean> saveUser(User user) { savedUsers.add(user); return Observable.just(true); }
        @Override public Observable<Boolean> deleteUser(String nisUser) { return Observable.empty(); }
        @Override public Observable<Boolean> deleteAllUsers() { return Observable.empty(); }
    };

    /**
     * Each call gives a fresh instance over the same database, fakes and AppSchedulers singleton.
     */
    private CachedFgtsRepository repository(LocalFgtsRepository db) {
        return new CachedFgtsRepository(db, site, users, AppSchedulers.getInstance());
    }

    @Test
    public void cacheThenDatabaseThenSite() {
        LocalFgtsRepository db = new LocalFgtsRepository(RuntimeEnvironment.getApplication());
        CachedFgtsRepository repository = repository(db);

        // Nowhere yet: the site answers, and the result goes to FGTS.db and the map.
        Request fromSite = repository.login("90000000001", "senha").toBlocking().single();
        assertEquals(1, siteLogins);
        assertEquals("SITE 90000000001", fromSite.getUser().getName());
        // The site user had no password, so the repository must set it on the result.
        assertEquals("senha", fromSite.getUser().getPass());
        // The saved user carries the NIS without the dot the site put in it.
        assertEquals("90000000001", savedUsers.get(0).getNis());
        assertEquals("EMPRESA", db.login("90000000001", "senha").toBlocking().single().getResults().get(0).getCompany());
        // FGTS.db keeps no plain password and opens for no other one.
        assertFalse("senha".equals(new FgtsDatabaseHelper(RuntimeEnvironment.getApplication())
                .getUserDao().findById("90000000001").getPass()));
        // A wrong password gives an empty Observable, not an error.
        assertTrue(db.login("90000000001", "errada").isEmpty().toBlocking().single());

        // Then the map answers, on any instance.
        assertSame(fromSite, repository(db).login("90000000001", "senha").toBlocking().single());
        assertEquals(1, siteLogins);

        // Only in FGTS.db: the database answers before the site, and the map keeps it.
        Request stored = new Request();
        // Stored with a dotted NIS, yet found below by the undotted one.
        stored.setUser(new User("900.00000002", "antiga", "BANCO"));
        stored.setResults(new ArrayList<ConsultaResponse>());
        db.save(stored);
        Request fromDb = repository(db).login("90000000002", "antiga").toBlocking().single();
        assertEquals("BANCO", fromDb.getUser().getName());
        assertEquals("antiga", fromDb.getUser().getPass());
        // The second lookup hits the map, so there is still only one site login.
        assertSame(fromDb, repository(db).login("90000000002", "antiga").toBlocking().single());
        assertEquals(1, siteLogins);

        // A wrong password is served neither from the map nor from FGTS.db: the site answers.
        assertEquals("SITE 90000000002", repository(db).login("90000000002", "x").toBlocking().single().getUser().getName());
        assertEquals(2, siteLogins);

        // After clear, the site answers even for a cached or stored NIS, and no instance keeps the map.
        repository.clear();
        // This is the site's third login; the result differs from the stored Request.
        assertFalse(fromDb == repository.login("90000000002", "antiga").toBlocking().single());
        assertEquals(3, siteLogins);
        repository.clear();
        assertFalse(fromSite == repository(db).login("90000000001", "senha").toBlocking().single());

        // Skipping persistence keeps the result in the map only.
        CachedFgtsRepository summary = repository(db);
        summary.setSkipPersist(true);
        Request notStored = summary.login("90000000003", "s").toBlocking().single();
        // Nothing reached the database for this NIS.
        assertTrue(db.login("90000000003", "").isEmpty().toBlocking().single());
        assertSame(notStored, repository(db).login("90000000003", "s").toBlocking().single());
        assertNull(notStored.getError());
    }
}
