/*
 * Represents one statement line: the raw amount and running-total strings, the numeric value
 * parsed from the amount, a date and a description. The sign of value drives matches, which
 * filters lines by TransactionType. As a Parcelable, its constructor and writeToParcel share one
 * field order.
 */
package br.com.eldaro.consultafgts.fragments.statement;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import br.com.eldaro.util.StringUtils;

/**
 * Classe que representa uma transação de FGTS
 */
public class Transaction implements Parcelable {
	
	/*
	    ATRIBUTOS
	*/
    private String amountText;
    private String totalText;
    /**
     * Signed amount. As matches reads it, a negative value is a debit, and zero or positive is a
     * credit.
     */
    private double value;
    private Date date;
    private String description;

    /*
        CONSTANTES
    */
    public enum SortOrder {
        DATE_ASC, DATE_DESC, VALUE_ASC, VALUE_DESC
    }

    public enum TransactionType {
        ALL, DEBIT, CREDIT
    }

    /*
        MÉTODOS
    */
    public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {

        @Override
        public Transaction createFromParcel(Parcel source) {
            return new Transaction(source);
        }

        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };

    /**
     * The read order must match writeToParcel: date, description, amountText, totalText, value.
     */
    protected Transaction(Parcel source) {
        long dateLong = source.readLong();
        // -1 marks a null date from writeToParcel; a real date at -1 ms also maps back to null.
        this.date = dateLong == -1 ? null : new Date(dateLong);
        this.description = source.readString();
        this.amountText = source.readString();
        this.totalText = source.readString();
        this.value = source.readDouble();
    }

    public Transaction() {
    }

    public Date getDate() {
        return this.date;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * CREDIT accepts value >= 0, so a zero entry counts as credit. DEBIT accepts only value < 0,
     * and ALL falls to default and accepts everything. For example, value -50.0 matches DEBIT and
     * ALL but not CREDIT.
     */
    public boolean matches(TransactionType type) {
        switch (type) {
            case CREDIT:
                if (value >= 0) {
                    return true;
                }
                break;
            case DEBIT:
                if (value < 0) {
                    return true;
                }
                break;
            default:
                return true;
        }
        return false;
    }

    public String getDescription() {
        return this.description;
    }

    public void setAmountText(String amountText) {
        this.amountText = amountText;
    }

    public String getAmountText() {
        return this.amountText;
    }

    public void setTotalText(String totalText) {
        this.totalText = totalText;
    }

    public double getValue() {
        return this.value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null date is written as -1 so the constructor can restore null; the strings then pass
        // through nullToEmpty.
        dest.writeLong(date != null ? date.getTime() : -1);
        dest.writeString(StringUtils.nullToEmpty(description));
        dest.writeString(StringUtils.nullToEmpty(amountText));
        dest.writeString(StringUtils.nullToEmpty(totalText));
        dest.writeDouble(value);
    }
}
