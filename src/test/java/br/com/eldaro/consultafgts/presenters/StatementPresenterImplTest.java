/*
 * Drives StatementPresenterImpl through a recording home view and a fake FgtsRepository whose
 * login returns a given Observable. One test checks the order of view calls when login fails with
 * a timeout. The other checks that selectProfile stores the deposit and shows its accounts. It
 * also checks that applyFilter keeps accounts whose status matches ignoring case and surrounding
 * spaces, or all of them for null or "all", ordered by date or balance with null and undated
 * accounts at the low end.
 */
package br.com.eldaro.consultafgts.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.eldaro.consultafgts.app.Harness;
import br.com.eldaro.consultafgts.fragments.statement.Deposit;
import br.com.eldaro.consultafgts.fragments.statement.FgtsAccount;
import br.com.eldaro.consultafgts.fragments.statement.FgtsAccount.SortOrder;
import br.com.eldaro.consultafgts.helpers.ValueStore;
import br.com.eldaro.consultafgts.mvp.HomeContract;
import br.com.eldaro.consultafgts.repository.fgts.FgtsRepository;
import br.com.eldaro.consultafgts.repository.model.Request;
import br.com.eldaro.consultafgts.repository.preferences.AppPreferences;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class StatementPresenterImplTest {

    private List<FgtsAccount> shown;
    /**
     * Records loading and offline calls in order; the other view methods record nothing.
     */
    private final List<String> calls = new ArrayList<>();

    private final HomeContract.HomeView view = new HomeContract.HomeView() {
        @Override public void setPresenter(HomeContract.HomePresenter presenter) { }
        @Override public void showProfile(Deposit statement) { }
        @Override public void showItems(List<FgtsAccount> accounts) { shown = new ArrayList<>(accounts); }
        @Override public void setLoading(boolean visible) { calls.add("loading " + visible); }
        @Override public void showMessage(int resultCode, String message) { }
        @Override public void showServerOffline() { calls.add("server offline"); }
        @Override public void showInvalidUser() { }
    };

    private static FgtsAccount account(String status, Long date, double balance) {
        FgtsAccount account = new FgtsAccount();
        account.setStatusText(status);
        account.setDate(date == null ? null : new Date(date));
        account.setBalance(balance);
        return account;
    }

    private static Deposit deposit(FgtsAccount... accounts) {
        Deposit deposit = new Deposit();
        deposit.setAccounts(new ArrayList<>(Arrays.asList(accounts)));
        return deposit;
    }

    /**
     * Gives a new presenter per call, sharing the test's view; clear and save on the fake
     * repository do nothing.
     */
    private StatementPresenterImpl presenter(ValueStore store, final Observable<Request> answer) {
        return new StatementPresenterImpl(view, store, new FgtsRepository() {
            @Override public Observable<Request> login(String username, String password) { return answer; }
            @Override public void clear() { }
            @Override public void save(Request request) { }
        }, new AppPreferences(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void failedRefreshHidesTheLoadingAndShowsTheServerAlert() throws Exception {
        presenter(new ValueStore(), Observable.<Request>error(new SocketTimeoutException())).login("12045678905", "fgts2024");
        // Waits until three calls are recorded; the asserted order shows the loading is hidden
        // before the offline alert appears.
        Harness.waitUntil(() -> calls.size() == 3);
        assertEquals(Arrays.asList("loading true", "loading false", "server offline"), calls);
    }

    @Test
    public void filtersByStatusAndSortsWithNulls() {
        ValueStore store = new ValueStore();
        StatementPresenterImpl presenter = presenter(store, Observable.<Request>empty());

        FgtsAccount old = account("Ativa", 1000L, 10);
        FgtsAccount recent = account("Inativa", 2000L, 5);
        // Lower case with spaces, yet counted as "Ativa" by the filter below.
        FgtsAccount undated = account(" ativa ", null, 30);
        FgtsAccount noStatus = account(null, 3000L, 1);
        Deposit deposit = deposit(old, undated, recent, noStatus);

        presenter.selectProfile(deposit);
        assertSame(deposit, store.get("STATEMENT_KEY"));
        // The default order is date descending: 3000, 2000, 1000, then the undated account.
        assertEquals(Arrays.asList(noStatus, recent, old, undated), shown);

        presenter.applyFilter("Ativa", SortOrder.DATE_ASC);
        // Ascending puts the undated account first; "Inativa" and the null status are filtered
        // out.
        assertEquals(Arrays.asList(undated, old), shown);
        presenter.applyFilter("Inativa", SortOrder.VALUE_DESC);
        assertEquals(Arrays.asList(recent), shown);
        presenter.applyFilter(null, SortOrder.VALUE_ASC);
        // A null filter keeps all four; balances 1, 5, 10 and 30 give this order.
        assertEquals(Arrays.asList(noStatus, recent, old, undated), shown);
        presenter.applyFilter("all", SortOrder.VALUE_DESC);
        assertEquals(Arrays.asList(undated, old, recent, noStatus), shown);
        presenter.applyFilter("all", null);
        // A null sort order falls back to the default date-descending order.
        assertEquals(Arrays.asList(noStatus, recent, old, undated), shown);

        presenter.selectProfile(deposit(old, null, recent));
        presenter.applyFilter("all", SortOrder.VALUE_DESC);
        // A null account is kept under "all" and sorts below every balance.
        assertEquals(Arrays.asList(old, recent, null), shown);
        presenter.applyFilter("all", SortOrder.VALUE_ASC);
        assertEquals(Arrays.asList(null, recent, old), shown);
        presenter.applyFilter("Ativa", SortOrder.DATE_DESC);
        // A status filter drops the null account.
        assertEquals(Arrays.asList(old), shown);
        presenter.selectProfile(null);
        // selectProfile(null) leaves the stored deposit in place: the store still holds the
        // three-entry one from above.
        assertEquals(3, ((Deposit) store.get("STATEMENT_KEY")).getAccounts().size());
    }
}
