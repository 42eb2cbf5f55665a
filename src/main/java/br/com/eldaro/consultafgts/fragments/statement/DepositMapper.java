/*
 * Builds a Deposit from a repository Request. It maps the user, maps each result that has a
 * company through AccountMapper, and stores the formatted sum of their balances as the message. A
 * null request, or a null or empty result list, gives null.
 */
package br.com.eldaro.consultafgts.fragments.statement;

import java.util.ArrayList;
import java.util.List;

import br.com.eldaro.consultafgts.helpers.Formats;
import br.com.eldaro.consultafgts.repository.model.ConsultaResponse;
import br.com.eldaro.consultafgts.repository.model.Request;
import br.com.eldaro.util.StringUtils;

public class DepositMapper {

    public static Deposit map(Request response) {
        if (response == null || response.getResults() == null || response.getResults().isEmpty()) {
            return null;
        }

        Deposit dp = new Deposit();

        if (response.getUser() != null) {
            dp.setUser(UserMapper.map(response.getUser()));
        }

        List<FgtsAccount> accounts = new ArrayList<>();
        double total = 0.;

        for (ConsultaResponse rc : response.getResults()) {
            // Null results, and results whose company fails isNotEmpty, are left out of both the
            // list and the total.
            if (rc != null && StringUtils.isNotEmpty(rc.getCompany())) {
                accounts.add(AccountMapper.map(rc));
                total += Formats.CurrencyFormat.parseCurrency(rc.getBalance());
            }
        }

        dp.setMessage(Formats.CurrencyFormat.formatCurrency(total));
        dp.setAccounts(accounts);
        return dp;
    }
}
