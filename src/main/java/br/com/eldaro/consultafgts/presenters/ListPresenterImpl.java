/*
 * Presents the transactions of one account, filtered by type and sorted by date or value. load
 * hands the account to the view and then shows every type, newest first. filterAndSort copies the
 * matching transactions into a new list, sorts it with one of four comparators and passes it to
 * the view. The comparators take raw objects and cast them to Transaction, and each descending
 * comparator negates its ascending parent.
 */
package br.com.eldaro.consultafgts.presenters;

import android.support.annotation.NonNull;

import br.com.eldaro.consultafgts.fragments.statement.FgtsAccount;
import br.com.eldaro.consultafgts.fragments.statement.Transaction;
import br.com.eldaro.consultafgts.mvp.ListContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * List Presenter of Transactions
 */

public class ListPresenterImpl implements ListContract.ListPresenter {

    @NonNull
    private final FgtsAccount account;

    @NonNull
    private final ListContract.ListView view;

    public ListPresenterImpl(@NonNull FgtsAccount account,
                             @NonNull ListContract.ListView view) {
        this.account = account;
        this.view = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void filterAndSort(@NonNull Transaction.TransactionType transactionType,
                              @NonNull Transaction.SortOrder sortOrder) {

        // With a null type no new list is built, and the list from getTransactions is sorted
        // directly. Any non-null type, ALL included, collects its matches into a new list instead.
        List<Transaction> list = account.getTransactions();

        if (transactionType != null) {

            list = new ArrayList<>();

            for (Transaction transaction : account.getTransactions()) {
                // Null entries are dropped here, and matches decides whether each remaining
                // transaction belongs to the requested type.
                if (transaction != null && transaction.matches(transactionType)) {
                    list.add(transaction);
                }
            }
        }

        // An order that is not one of the four named ones falls back to value descending. A null
        // order sorts by date, newest first.
        if (sortOrder != null) {
            if (Transaction.SortOrder.DATE_ASC.equals(sortOrder)) {
                Collections.sort(list, new DateComparator());
            } else if (Transaction.SortOrder.DATE_DESC.equals(sortOrder)) {
                Collections.sort(list, new DateDescComparator());
            } else if (Transaction.SortOrder.VALUE_ASC.equals(sortOrder)) {
                Collections.sort(list, new ValueComparator());
            } else if (Transaction.SortOrder.VALUE_DESC.equals(sortOrder)) {
                Collections.sort(list, new ValueDescComparator());
            } else {
                Collections.sort(list, new ValueDescComparator());
            }
        } else {
            // Reversing DateComparator gives the same result as DateDescComparator: newest dates
            // first, with undated transactions at the end.
            Collections.sort(list, Collections.reverseOrder(new DateComparator()));
        }

        view.showList(list);
    }

    @Override
    public void stop() {
    }

    @Override
    public void load() {
        view.setModel(this.account);
        // Opening the list always starts from all transaction types, newest first.
        filterAndSort(Transaction.TransactionType.ALL, Transaction.SortOrder.DATE_DESC);
    }

    /**
     * Orders by date, oldest first. A null transaction or a null date sorts before dated ones: a
     * null date gives -1 when it is the first argument and 1 when it is the second.
     */
    private class DateComparator implements Comparator {

        public int compareDate(Transaction TransactionA, Transaction TransactionB) {
            if (TransactionB == null || TransactionB.getDate() == null) {
                return 1;
            }

            if (TransactionA == null || TransactionA.getDate() == null) {
                return -1;
            }

            return TransactionA.getDate().compareTo(TransactionB.getDate());
        }

        @Override
        public int compare(Object TransactionA, Object TransactionB) {
            return this.compareDate((Transaction) TransactionA, (Transaction) TransactionB);
        }
    }

    /**
     * Negating the parent's result reverses the order, so dates run newest first and undated
     * transactions move to the end.
     */
    private class DateDescComparator extends DateComparator {

        @Override
        public int compareDate(Transaction TransactionA, Transaction TransactionB) {
            return super.compareDate(TransactionA, TransactionB) * -1;
        }

        @Override
        public int compare(Object TransactionA, Object TransactionB) {
            return this.compareDate((Transaction) TransactionA, (Transaction) TransactionB);
        }
    }

    /**
     * Orders by value, smallest first, and only a null transaction is special-cased, sorting
     * first. For example, comparing 10.5 with 20.0 gives a negative result, so 10.5 comes first.
     */
    private class ValueComparator implements Comparator {

        public int compareValue(Transaction TransactionA, Transaction TransactionB) {
            if (TransactionB == null) {
                return 1;
            }

            if (TransactionA == null) {
                return -1;
            }

            Double a = new Double(TransactionA.getValue());
            Double b = new Double(TransactionB.getValue());

            return a.compareTo(b);
        }

        @Override
        public int compare(Object TransactionA, Object TransactionB) {
            return this.compareValue((Transaction) TransactionA, (Transaction) TransactionB);
        }
    }

    /**
     * Negating ValueComparator puts the largest value first and any null transactions last.
     */
    private class ValueDescComparator extends ValueComparator {

        @Override
        public int compareValue(Transaction TransactionA, Transaction TransactionB) {
            return super.compareValue(TransactionA, TransactionB) * -1;
        }

        @Override
        public int compare(Object TransactionA, Object TransactionB) {
            return this.compareValue((Transaction) TransactionA, (Transaction) TransactionB);
        }
    }
}
