/*
 * Finds the months of an FGTS account with no deposit. It first collects each transaction's month
 * as MM/yyyy text, then walks month by month from the account date to the latest transaction and
 * reports every month missing from that set. Months are compared as formatted text, so the day
 * within each date never matters.
 */
package br.com.eldaro.consultafgts.helpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import br.com.eldaro.consultafgts.fragments.statement.FgtsAccount;
import br.com.eldaro.consultafgts.fragments.statement.Transaction;

/**
 * Months of an FGTS account that have no deposit.
 */
public class FgtsMonthUtils {

    /**
     * Each month, as MM/yyyy and oldest first, from the account's date (admission) through the
     * month of its latest transaction, that has no transaction dated in it. Empty when the account
     * has no dated transactions or no date.
     */
    public static List<String> listPendingMonths(FgtsAccount account) {
        final List<String> pending = new ArrayList<>();
        if (account.getDate() == null || account.getTransactions() == null) {
            return pending;
        }
        final SimpleDateFormat format = new SimpleDateFormat("MM/yyyy", Formats.PT_BR);
        // Transactions dated before the account date still land in this set but are never checked,
        // because the walk starts at the account date.
        final Set<String> paid = new HashSet<>();
        Date latest = null;
        for (Transaction transaction : account.getTransactions()) {
            if (transaction != null && transaction.getDate() != null) {
                paid.add(format.format(transaction.getDate()));
                if (latest == null || transaction.getDate().after(latest)) {
                    latest = transaction.getDate();
                }
            }
        }
        if (latest == null) {
            return pending;
        }
        final Calendar month = Calendar.getInstance();
        month.setTime(account.getDate());
        // Day 1, so each one-month step lands on the first of the next month.
        month.set(Calendar.DAY_OF_MONTH, 1);
        final Calendar end = Calendar.getInstance();
        end.setTime(latest);
        // Compares the year and then the month, so the end month is included. For example, an
        // account date of 15/03/2020 with transactions on 10/03/2020 and 05/05/2020 walks 03, 04
        // and 05/2020 and returns ["04/2020"]. An account date after the latest transaction ends
        // the loop at once.
        while (month.get(Calendar.YEAR) < end.get(Calendar.YEAR)
            || (month.get(Calendar.YEAR) == end.get(Calendar.YEAR)
                && month.get(Calendar.MONTH) <= end.get(Calendar.MONTH))) {
            final String text = format.format(month.getTime());
            if (!paid.contains(text)) {
                pending.add(text);
            }
            month.add(Calendar.MONTH, 1);
        }
        return pending;
    }
}
