/*
 * Turns one repository ConsultaResponse into an FgtsAccount for the statement screens. map copies
 * the plain fields and delegates status, admission date and balance to the apply helpers. It then
 * converts the response items through TransactionMapper, reverses them, and passes the finished
 * account to FgtsMonthUtils to list pending months. A null response yields null.
 */
package br.com.eldaro.consultafgts.fragments.statement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import br.com.eldaro.consultafgts.helpers.FgtsMonthUtils;
import br.com.eldaro.consultafgts.helpers.Formats;
import br.com.eldaro.consultafgts.repository.model.ConsultaResponse;

public class AccountMapper {

    /**
     * Shared by every call to map and never reset here: it starts at 0, so the first mapped
     * account gets number 0, the next 1, and so on for the life of the class.
     */
    private static int nextNumber = 0;

    public static FgtsAccount map(ConsultaResponse response) {
        if (response == null) {
            return null;
        }

        FgtsAccount acc = new FgtsAccount();
        acc.setNumber(nextNumber++);
        acc.setCompany(response.getCompany());

        applyStatus(acc, response);
        applyAdmissionDate(acc, response);
        applyBalance(acc, response);

        acc.setLastUpdate(response.getLastUpdate());
        acc.setInscription(response.getInscription());
        acc.setCtps(response.getCtps());
        acc.setAccountType(response.getAccountType());
        acc.setAccountLocation(response.getAccountLocation());
        acc.setInstituteCode(response.getInstituteCode());
        acc.setCategory(response.getCategory());
        acc.setFgtsAccount(response.getFgtsAccount());
        acc.setTax(response.getTax());
        acc.setTerminationValue(response.getTerminationValue());

        // With null or empty items, the account's transactions, references and total all stay
        // null.
        if (response.getItems() != null && !response.getItems().isEmpty()) {
            List<Transaction> transactions = new ArrayList<>();
            for (br.com.eldaro.consultafgts.repository.model.Transaction rt : response.getItems()) {
                // Null items are skipped, so the list can be shorter than the received items.
                if (rt != null)
                    transactions.add(TransactionMapper.map(rt));
            }
            // Reverses the received item order, so items A, B, C become C, B, A.
            Collections.reverse(transactions);

            acc.setTransactions(transactions);

            // Runs after setTransactions, so the account passed in already carries its
            // transactions.
            List<String> referedMonths = FgtsMonthUtils.listPendingMonths(acc);
            acc.setReferences(referedMonths);
            // total is the count of pending months as text; three months give "3".
            acc.setTotal(String.valueOf(referedMonths.size()));
        }

        return acc;
    }

    protected static void applyStatus(FgtsAccount acc, ConsultaResponse response) {
        // Only a situation equal to "A" in any letter case counts as active. A null situation or
        // any other value, such as "I", gives Inativa and false.
        if ("A".equalsIgnoreCase(response.getAccountSituation())) {
            acc.setStatusText("Ativa");
            acc.setActive(true);
        } else {
            acc.setStatusText("Inativa");
            acc.setActive(false);
        }
    }

    protected static void applyAdmissionDate(FgtsAccount acc, ConsultaResponse response) {
        // When the admission date is null, admissionDate and date are left null.
        if (response.getAdmissionDate() != null) {
            acc.setAdmissionDate(response.getAdmissionDate());
            acc.setDate(Formats.DateFormats.parseDate(response.getAdmissionDate()));
        }
    }

    protected static void applyBalance(FgtsAccount acc, ConsultaResponse response) {
        // When the balance is null, balanceText and balance keep their defaults (null and 0.0).
        if (response.getBalance() != null) {
            acc.setBalanceText(response.getBalance());
            acc.setBalance(Formats.CurrencyFormat.parseCurrency(response.getBalance()));
        }
    }
}
