/*
 * Feeds DepositMapper a Request built from ConsultaResponse accounts and Transaction parcels, then
 * checks the resulting Deposit: the user, a message holding the summed balance, and one
 * FgtsAccount per kept account with its parsed fields, sorted transactions and pending months. The
 * helpers build parcels described as deposits and accounts that share one last-update date and one
 * account type.
 */
package br.com.eldaro.consultafgts.fragments.statement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.eldaro.consultafgts.helpers.Formats;
import br.com.eldaro.consultafgts.repository.model.ConsultaResponse;
import br.com.eldaro.consultafgts.repository.model.Request;
import br.com.eldaro.consultafgts.repository.model.Transaction;
import br.com.eldaro.consultafgts.repository.model.User;

@RunWith(RobolectricTestRunner.class)
public class DepositMapperTest {

    private static Transaction parcel(String date, String value) {
        Transaction parcel = new Transaction();
        parcel.setDate(Formats.DateFormats.parseDate(date));
        parcel.setDescription("DEPOSITO");
        parcel.setCurrentValue(value);
        return parcel;
    }

    private static ConsultaResponse account(String company, String situation, String admission, String balance) {
        ConsultaResponse account = new ConsultaResponse();
        account.setCompany(company);
        account.setAccountSituation(situation);
        account.setAdmissionDate(admission);
        account.setBalance(balance);
        account.setLastUpdate("10/06/2024");
        account.setAccountType("OPTANTE");
        return account;
    }

    @Test
    public void mapsAccountsAndTheirTotal() {
        // A null request and a request with no results both map to null.
        assertNull(DepositMapper.map(null));
        assertNull(DepositMapper.map(new Request()));

        ConsultaResponse active = account("PADARIA", "A", "01/03/2023", "R$ 1.234,56");
        active.setItems(Arrays.asList(parcel("07/03/2023", "200,00"), null, parcel("07/05/2023", "150,50")));
        ConsultaResponse inactive = account("MERCADO", "I", null, "R$ 418,69");
        Request request = new Request();
        request.setUser(new User("120.45678.90-5", "x", "MARIA"));
        // The null result and the account with an empty company name are dropped, which leaves two
        // accounts.
        request.setResults(Arrays.asList(active, null, account("", "A", null, "R$ 99,00"), inactive));

        Deposit deposit = DepositMapper.map(request);
        assertEquals("MARIA", deposit.getUser().getName());
        assertEquals("120.45678.90-5", deposit.getUser().getNis());
        // The message is the sum of the kept balances, 1234.56 + 418.69 = 1653.25; the R$ 99,00 of
        // the dropped account is not included.
        assertEquals(Formats.CurrencyFormat.formatCurrency(1653.25), deposit.getMessage());
        assertEquals(2, deposit.getAccounts().size());

        FgtsAccount first = deposit.getAccounts().get(0);
        assertEquals("PADARIA", first.getCompany());
        assertTrue(first.getActive());
        assertEquals("Ativa", first.getStatusText());
        assertEquals("01/03/2023", first.getDateText());
        assertEquals(1234.56, first.getBalance(), 0.001);
        assertEquals("R$ 1.234,56", first.getBalanceText());
        assertEquals("10/06/2024", first.getLastUpdate());
        assertEquals("OPTANTE", first.getAccountType());
        // The null parcel is skipped, and the later parcel (07/05, 150.50) comes first, so
        // transactions are listed newest first.
        assertEquals(2, first.getTransactions().size());
        assertEquals(150.50, first.getTransactions().get(0).getValue(), 0.001);
        // Between the deposits in March and May only April has none, which gives one pending month
        // and a total of "1".
        assertEquals(Collections.singletonList("04/2023"), first.getReferences());
        assertEquals("1", first.getTotal());

        FgtsAccount second = deposit.getAccounts().get(1);
        assertFalse(second.getActive());
        assertEquals("Inativa", second.getStatusText());
        // With no admission date and no parcels, the date, the transaction list and the total stay
        // null rather than empty.
        assertNull(second.getDate());
        assertEquals(418.69, second.getBalance(), 0.001);
        assertNull(second.getTransactions());
        assertNull(second.getTotal());
        // Account numbers grow in list order.
        assertTrue(second.getNumber() > first.getNumber());
    }
}
