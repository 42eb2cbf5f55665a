/*
 * Checks FgtsMonthUtils.listPendingMonths on accounts built from an admission date and a set of
 * deposit dates, with the output given as MM/yyyy.
 */
package br.com.eldaro.consultafgts.helpers;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import br.com.eldaro.consultafgts.fragments.statement.FgtsAccount;
import br.com.eldaro.consultafgts.fragments.statement.Transaction;

public class FgtsMonthUtilsTest {

    @Test
    public void listsMonthsWithoutDepositFromAdmissionToTheLatestOne() {
        // Deposits fall in November, December and March, given out of order and with null entries;
        // from the November admission up to March, January and February have none.
        FgtsAccount account = account("15/11/2023", "07/11/2023", null, "07/03/2024", "10/12/2023");
        account.getTransactions().add(null);
        assertEquals(Arrays.asList("01/2024", "02/2024"), FgtsMonthUtils.listPendingMonths(account));
    }

    @Test
    public void noTransactionsOrASingleMonthGiveNoPendingMonths() {
        // An account with only an admission date and an empty transaction list.
        FgtsAccount account = account("01/03/2023");
        assertEquals(Collections.emptyList(), FgtsMonthUtils.listPendingMonths(account));
        // A null transaction list also gives an empty list, not null.
        account.setTransactions(null);
        assertEquals(Collections.emptyList(), FgtsMonthUtils.listPendingMonths(account));
        // The admission date and the only deposit are both in March, so no month lies between
        // them.
        assertEquals(Collections.emptyList(), FgtsMonthUtils.listPendingMonths(account("01/03/2023", "07/03/2023")));
    }

    private static FgtsAccount account(String admission, String... dates) {
        FgtsAccount account = new FgtsAccount();
        account.setDate(Formats.DateFormats.parseDate(admission));
        List<Transaction> transactions = new ArrayList<>();
        for (String date : dates) {
            Transaction transaction = new Transaction();
            // A null date gives a transaction that carries no date, which covers the cases where
            // entries must be skipped.
            transaction.setDate(date == null ? null : Formats.DateFormats.parseDate(date));
            transactions.add(transaction);
        }
        account.setTransactions(transactions);
        return account;
    }
}
