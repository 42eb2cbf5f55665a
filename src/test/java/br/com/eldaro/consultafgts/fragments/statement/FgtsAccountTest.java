/*
 * Writes two FgtsAccount objects into one Parcel with writeList and reads them back with readList,
 * checking that every field, the nested Transaction list and the pending-month references come
 * back unchanged. Writing an empty account first shows that each account reads exactly what it
 * wrote, because a read that went out of step would corrupt the second account.
 */
package br.com.eldaro.consultafgts.fragments.statement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FgtsAccountTest {

    @Test
    public void parcelRoundTripKeepsFieldsTransactionsAndPendingMonths() {
        FgtsAccount account = new FgtsAccount();
        account.setNumber(7);
        account.setActive(true);
        account.setCompany("PADARIA BOM PAO LTDA");
        account.setStatusText("Ativa");
        account.setDate(new Date(1677639600000L));
        account.setBalance(2845.33);
        account.setTerminationValue("R$ 2.845,33");
        Transaction transaction = new Transaction();
        transaction.setDescription("DEPOSITO MARCO/2023");
        transaction.setValue(200);
        account.setTransactions(new ArrayList<>(Arrays.asList(transaction)));
        account.setReferences(Arrays.asList("09/2023", "10/2023"));
        account.setTotal("2");

        // An account without parcels, as AccountMapper leaves it, written before another one in
        // the same parcel, the way Deposit writes its list.
        FgtsAccount empty = new FgtsAccount();
        empty.setNumber(3);
        Parcel parcel = Parcel.obtain();
        parcel.writeList(Arrays.asList(empty, account));
        // Writing leaves the position at the end of the data, so it is reset to 0 before reading.
        parcel.setDataPosition(0);
        List<FgtsAccount> back = new ArrayList<>();
        // FgtsAccount's class loader is what lets readList find its CREATOR.
        parcel.readList(back, FgtsAccount.class.getClassLoader());

        assertEquals(3, back.get(0).getNumber());
        // The empty account comes back with an empty transaction list, not a null one.
        assertTrue(back.get(0).getTransactions().isEmpty());
        FgtsAccount read = back.get(1);
        assertEquals(7, read.getNumber());
        assertTrue(read.getActive());
        assertEquals("PADARIA BOM PAO LTDA", read.getCompany());
        assertEquals("Ativa", read.getStatusText());
        // The date comes back as the same millisecond value.
        assertEquals(new Date(1677639600000L), read.getDate());
        assertEquals(2845.33, read.getBalance(), 0);
        assertEquals("R$ 2.845,33", read.getTerminationValue());
        assertEquals("DEPOSITO MARCO/2023", read.getTransactions().get(0).getDescription());
        // The nested transaction had no date and comes back without one.
        assertNull(read.getTransactions().get(0).getDate());
        assertEquals(Arrays.asList("09/2023", "10/2023"), read.getReferences());
        assertEquals("2", read.getTotal());
    }
}
