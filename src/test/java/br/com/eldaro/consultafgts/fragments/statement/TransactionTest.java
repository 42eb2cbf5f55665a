/*
 * Checks how Transaction.matches sorts values into the credit and debit filters, and that
 * writeToParcel and CREATOR carry a transaction through a parcel with and without a date.
 * roundTrip writes the transaction, rewinds the parcel to position 0 and reads it back.
 */
package br.com.eldaro.consultafgts.fragments.statement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransactionTest {

    @Test
    public void matchesCreditsFromZeroUpAndDebitsBelowZero() {
        // Zero counts as a credit; any negative value, even one cent, is a debit, and ALL accepts
        // both.
        assertTrue(transaction(0).matches(Transaction.TransactionType.CREDIT));
        assertFalse(transaction(0).matches(Transaction.TransactionType.DEBIT));
        assertTrue(transaction(-0.01).matches(Transaction.TransactionType.DEBIT));
        assertFalse(transaction(-0.01).matches(Transaction.TransactionType.CREDIT));
        assertTrue(transaction(-0.01).matches(Transaction.TransactionType.ALL));
        assertTrue(transaction(5).matches(Transaction.TransactionType.ALL));
    }

    @Test
    public void parcelRoundTripKeepsFieldsAndAMissingDate() {
        Transaction dated = transaction(-1000.5);
        dated.setDate(new Date(1700000000000L));
        dated.setDescription("SAQUE - COD 01");
        dated.setAmountText("-1.000,50");
        // The negative value and its formatted text come back unchanged.
        Transaction back = roundTrip(dated);
        assertEquals(new Date(1700000000000L), back.getDate());
        assertEquals("SAQUE - COD 01", back.getDescription());
        assertEquals("-1.000,50", back.getAmountText());
        assertEquals(-1000.5, back.getValue(), 0);

        Transaction undated = roundTrip(transaction(3));
        // An unset date comes back null, and an unset description comes back as an empty string.
        assertNull(undated.getDate());
        assertEquals("", undated.getDescription());
        assertEquals(3, undated.getValue(), 0);
    }

    private static Transaction transaction(double value) {
        Transaction transaction = new Transaction();
        transaction.setValue(value);
        return transaction;
    }

    private static Transaction roundTrip(Transaction transaction) {
        Parcel parcel = Parcel.obtain();
        transaction.writeToParcel(parcel, 0);
        // Rewinding is required, because a read from the end position would find no data.
        parcel.setDataPosition(0);
        return Transaction.CREATOR.createFromParcel(parcel);
    }
}
