/*
 * Checks that ListPresenterImpl passes an account's transactions to its view with null entries
 * removed. On each filterAndSort call it rebuilds the shown list from the full set, keeping
 * credits (positive values) or debits (negative values). It then orders them by date or value,
 * with undated items first when ascending and last when descending.
 */
package br.com.eldaro.consultafgts.presenters;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import br.com.eldaro.consultafgts.fragments.statement.FgtsAccount;
import br.com.eldaro.consultafgts.fragments.statement.Transaction;
import br.com.eldaro.consultafgts.mvp.ListContract;

public class ListPresenterImplTest {

    /**
     * Holds whatever the view last received, so each assertion checks the most recent showList
     * call.
     */
    private List<Transaction> shown;

    @Test
    public void filtersByTypeDropsNullsAndSortsUndatedFirstAscendingLastDescending() {
        Transaction newer = transaction(new Date(2000L), 100);
        Transaction older = transaction(new Date(1000L), -50);
        Transaction undated = transaction(null, 10);
        FgtsAccount account = new FgtsAccount();
        // The null entry is dropped: four entries go in, at most three come out.
        account.setTransactions(Arrays.asList(older, null, undated, newer));
        ListPresenterImpl presenter = new ListPresenterImpl(account, new ListContract.ListView() {
            public void setPresenter(ListContract.ListPresenter presenter) {
            }

            public void setModel(FgtsAccount model) {
            }

            public void showList(List<Transaction> transactions) {
                shown = transactions;
            }
        });

        // The list opens newest first.
        presenter.load();
        assertEquals(Arrays.asList(newer, older, undated), shown);
        presenter.filterAndSort(Transaction.TransactionType.ALL, Transaction.SortOrder.DATE_ASC);
        assertEquals(Arrays.asList(undated, older, newer), shown);
        presenter.filterAndSort(Transaction.TransactionType.ALL, Transaction.SortOrder.VALUE_ASC);
        // Values -50, 10 and 100 give older, undated, newer; dates play no part in this order.
        assertEquals(Arrays.asList(older, undated, newer), shown);
        presenter.filterAndSort(Transaction.TransactionType.CREDIT, Transaction.SortOrder.VALUE_DESC);
        // CREDIT keeps the 100 and the 10, largest first; DEBIT below keeps only the -50.
        assertEquals(Arrays.asList(newer, undated), shown);
        presenter.filterAndSort(Transaction.TransactionType.DEBIT, Transaction.SortOrder.DATE_DESC);
        assertEquals(Arrays.asList(older), shown);
    }

    private static Transaction transaction(Date date, double value) {
        Transaction transaction = new Transaction();
        transaction.setDate(date);
        transaction.setValue(value);
        return transaction;
    }
}
