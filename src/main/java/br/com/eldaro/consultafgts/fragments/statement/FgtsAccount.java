/*
 * Models one FGTS account as shown on the statement. It holds identity and employment fields as
 * the received strings, a parsed balance and admission date, the account's transactions, and the
 * pending reference months with their count. AccountMapper fills it through the setters, and
 * getBalanceValue and getDateText re-format the parsed balance and date for display. It travels
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel rely on one
 * fixed field order, so a new field needs its read and its write at the same position in both.
 */
package br.com.eldaro.consultafgts.fragments.statement;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import br.com.eldaro.consultafgts.helpers.Formats;
import br.com.eldaro.util.StringUtils;

/**
 * Classe que representa uma conta FGTS
 */
public class FgtsAccount implements Parcelable {

    /*
       ATRIBUTOS
    */
    private int number;
    /**
     * True only when the received account situation is "A"; statusText holds the matching Ativa or
     * Inativa label.
     */
    private boolean active;
    private String company;
    private String statusText;
    private String admissionDate;
    /**
     * Parsed form of admissionDate; null when no admission date was received.
     */
    private Date date;
    private String lastUpdate;
    /**
     * Balance string as received; balance holds the number parsed from it, and stays 0.0 when none
     * was received.
     */
    private String balanceText;
    private double balance;
    private String inscription;
    private String ctps;
    private String accountType;
    private String accountLocation;
    private String instituteCode;
    private String category;
    private String fgtsAccount;
    /**
     * state and zipCode have no setters in this class, so only the Parcel constructor gives them
     * values.
     */
    private String state;
    private String zipCode;
    private String tax;
    private String terminationValue;
    /**
     * Holds the items in reversed received order, as AccountMapper sets them.
     */
    private List<Transaction> transactions;
    /**
     * Pending months listed by FgtsMonthUtils; total is their count as a string.
     */
    private List<String> references;
    private String total;

    public enum SortOrder {
        DATE_ASC, DATE_DESC, VALUE_ASC, VALUE_DESC
    }

    /*
        MÉTODOS
    */

    public static final Creator<FgtsAccount> CREATOR = new Creator<FgtsAccount>() {

        @Override
        public FgtsAccount createFromParcel(Parcel source) {
            return new FgtsAccount(source);
        }

        @Override
        public FgtsAccount[] newArray(int size) {
            return new FgtsAccount[size];
        }
    };

    protected FgtsAccount(Parcel source) {
        this.number = source.readInt();
        this.active = source.readByte() != 0;
        this.company = source.readString();
        this.statusText = source.readString();
        this.admissionDate = source.readString();
        long dateLong = source.readLong();
        // -1 is the marker writeToParcel uses for a null date, so it maps back to null; a Date of
        // exactly -1 ms would also come back as null.
        this.date = dateLong == -1 ? null : new Date(dateLong);
        this.lastUpdate = source.readString();
        this.balanceText = source.readString();
        this.balance = source.readDouble();
        this.inscription = source.readString();
        this.ctps = source.readString();
        this.accountType = source.readString();
        this.accountLocation = source.readString();
        this.instituteCode = source.readString();
        this.category = source.readString();
        this.fgtsAccount = source.readString();
        this.state = source.readString();
        this.zipCode = source.readString();
        this.tax = source.readString();
        this.terminationValue = source.readString();
        // readList adds into the given list, so an empty list is created first.
        this.transactions = new ArrayList<>();
        source.readList(this.transactions, Transaction.class.getClassLoader());
        // total is read before references, mirroring the last two writes in writeToParcel.
        this.total = source.readString();
        // Pairs with writeStringList in writeToParcel.
        this.references = source.createStringArrayList();
    }

    public FgtsAccount() {
    }


    public int getNumber() {
        return number;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setTransactions(List<Transaction> transactions) {
        this.transactions = transactions;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setReferences(List<String> pendingMonths) {
        this.references = pendingMonths;
    }

    public boolean getActive() {
        return this.active;
    }

    public String getCompany() {
        return this.company;
    }

    public void setAdmissionDate(String admissionDate) {
        this.admissionDate = admissionDate;
    }

    public String getStatusText() {
        return this.statusText;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAdmissionDate() {
        return this.admissionDate;
    }

    public void setBalanceText(String balanceText) {
        this.balanceText = balanceText;
    }

    public String getLastUpdate() {
        return this.lastUpdate;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getBalanceText() {
        return this.balanceText;
    }

    public void setInscription(String inscription) {
        this.inscription = inscription;
    }

    public String getTotal() {
        return this.total;
    }

    public void setCtps(String ctps) {
        this.ctps = ctps;
    }

    public String getInscription() {
        return this.inscription;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getCtps() {
        return this.ctps;
    }

    public void setAccountLocation(String accountLocation) {
        this.accountLocation = accountLocation;
    }

    public String getAccountType() {
        return this.accountType;
    }

    public void setInstituteCode(String instituteCode) {
        this.instituteCode = instituteCode;
    }

    public String getAccountLocation() {
        return this.accountLocation;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getInstituteCode() {
        return this.instituteCode;
    }

    public void setFgtsAccount(String fgtsAccount) {
        this.fgtsAccount = fgtsAccount;
    }

    public String getCategory() {
        return this.category;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getFgtsAccount() {
        return this.fgtsAccount;
    }

    public void setTerminationValue(String terminationValue) {
        this.terminationValue = terminationValue;
    }

    public String getTax() {
        return this.tax;
    }

    public String getTerminationValue() {
        return this.terminationValue;
    }

    public List<Transaction> getTransactions() {
        return this.transactions;
    }

    public List<String> getReferences() {
        return this.references;
    }

    public Date getDate() {
        return this.date;
    }

    public double getBalance() {
        return this.balance;
    }

    /**
     * Formats the parsed double rather than balanceText, so 0.0 is formatted when no balance was
     * received.
     */
    public String getBalanceValue() {
        return Formats.CurrencyFormat.formatCurrency(this.balance);
    }

    /**
     * Uses the parsed date rather than the admissionDate string.
     */
    public String getDateText() {
        return Formats.DateFormats.formatDate(this.date);
    }

    public String getState() {
        return this.state;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads
        dest.writeInt(number);
        // The boolean is stored as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(active ? (byte) 1 : 0);
        // Each string passes through StringUtils.nullToEmpty. What the constructor reads back for
        // a field that was null is whatever nullToEmpty produced, not null itself.
        dest.writeString(StringUtils.nullToEmpty(company));
        dest.writeString(StringUtils.nullToEmpty(statusText));
        dest.writeString(StringUtils.nullToEmpty(admissionDate));
        // A null date is written as -1, which the constructor turns back into null.
        dest.writeLong(date != null ? date.getTime() : -1);
        dest.writeString(StringUtils.nullToEmpty(lastUpdate));
        dest.writeString(StringUtils.nullToEmpty(balanceText));
        // The balance is the number AccountMapper parsed from currency text. The raw text is kept
        // separately in balanceText.
        dest.writeDouble(balance);
        dest.writeString(StringUtils.nullToEmpty(inscription));
        dest.writeString(StringUtils.nullToEmpty(ctps));
        dest.writeString(StringUtils.nullToEmpty(accountType));
        dest.writeString(StringUtils.nullToEmpty(accountLocation));
        dest.writeString(StringUtils.nullToEmpty(instituteCode));
        dest.writeString(StringUtils.nullToEmpty(category));
        dest.writeString(StringUtils.nullToEmpty(fgtsAccount));
        dest.writeString(StringUtils.nullToEmpty(state));
        dest.writeString(StringUtils.nullToEmpty(zipCode));
        dest.writeString(StringUtils.nullToEmpty(tax));
        dest.writeString(StringUtils.nullToEmpty(terminationValue));
        // Written as a generic list, so each Transaction is flattened through its own Parcelable
        // code.
        dest.writeList(transactions);
        dest.writeString(StringUtils.nullToEmpty(total));

        dest.writeStringList(references);
    }
}
