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
    private boolean active;
    private String amountText;
    private String statusText;
    private String agency;
    private Date date;
    private String code;
    private String name;
    private double balance;
    private String bankName;
    private String account;
    private String employer;
    private String cnpj;
    private String situation;
    private String address;
    private String city;
    private String state;
    private String zipCode;
    private String phone;
    private String email;
    private List<Transaction> transactions;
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

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or moving a
     * field means changing both methods together, or every later field is read from the wrong
     * position.
     */
    protected FgtsAccount(Parcel source) {
        this.number = source.readInt();
        // The writer stores 1 for true and 0 for false; any non-zero byte is read as true.
        this.active = source.readByte() != 0;
        this.amountText = source.readString();
        this.statusText = source.readString();
        this.agency = source.readString();
        // The value -1 marks a null date, so a real date at -1 ms from the epoch would come back
        // as null.
        long dateLong = source.readLong();
        this.date = dateLong == -1 ? null : new Date(dateLong);
        this.code = source.readString();
        this.name = source.readString();
        this.balance = source.readDouble();
        this.bankName = source.readString();
        this.account = source.readString();
        this.employer = source.readString();
        this.cnpj = source.readString();
        this.situation = source.readString();
        this.address = source.readString();
        this.city = source.readString();
        this.state = source.readString();
        this.zipCode = source.readString();
        this.phone = source.readString();
        this.email = source.readString();
        // readList appends to the list it is given, so a fresh list is needed. Elements are
        // rebuilt with the Transaction class loader.
        this.transactions = new ArrayList<>();
        source.readList(this.transactions, Transaction.class.getClassLoader());
        this.total = source.readString();
        // The reference list is read last because it is the last value written.
        this.references = source.createStringArrayList();
    }

    /**
     * Used by AccountMapper. Until setters run, number is 0, active is false, and the lists and
     * strings are null.
     */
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

    public void setAmountText(String amountText) {
        this.amountText = amountText;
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

    /**
     * AccountMapper passes the list returned by FgtsMonthUtils.listPendingMonths here.
     */
    public void setReferences(List<String> pendingMonths) {
        this.references = pendingMonths;
    }

    public boolean getActive() {
        return this.active;
    }

    public String getAmountText() {
        return this.amountText;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public String getAgency() {
        return this.statusText;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * None of the written fields is a file descriptor, so no special contents are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAgencyNumber() {
        return this.agency;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return this.code;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getName() {
        return this.name;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getTotal() {
        return this.total;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getBankName() {
        return this.bankName;
    }

    public void setEmployer(String employer) {
        this.employer = employer;
    }

    public String getAccount() {
        return this.account;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public String getEmployer() {
        return this.employer;
    }

    public void setSituation(String situation) {
        this.situation = situation;
    }

    public String getCnpj() {
        return this.cnpj;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSituation() {
        return this.situation;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return this.address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCity() {
        return this.city;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getEmail() {
        return this.email;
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

    public String getBalanceValue() {
        return Formats.CurrencyFormat.formatCurrency(this.balance);
    }

    public String getDateText() {
        return Formats.DateFormats.formatDate(this.date);
    }

    public String getState() {
        return this.state;
    }

    public String getAgencyName() {
        return this.bankName;
    }

    /**
     * AccountMapper keeps the account type ("Tipo Conta") in employer.
     */
    public String getType() {
        return this.employer;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads
        dest.writeInt(number);
        dest.writeByte(active ? (byte) 1 : 0);
        dest.writeString(StringUtils.nullToEmpty(amountText));
        dest.writeString(StringUtils.nullToEmpty(statusText));
        dest.writeString(StringUtils.nullToEmpty(agency));
        // The date is written as epoch milliseconds, with -1 standing for null; the constructor
        // checks for the same marker.
        dest.writeLong(date != null ? date.getTime() : -1);
        dest.writeString(StringUtils.nullToEmpty(code));
        dest.writeString(StringUtils.nullToEmpty(name));
        // The balance is the number AccountMapper parsed from currency text. The raw text is kept
        // separately in name.
        dest.writeDouble(balance);
        dest.writeString(StringUtils.nullToEmpty(bankName));
        dest.writeString(StringUtils.nullToEmpty(account));
        dest.writeString(StringUtils.nullToEmpty(employer));
        dest.writeString(StringUtils.nullToEmpty(cnpj));
        dest.writeString(StringUtils.nullToEmpty(situation));
        dest.writeString(StringUtils.nullToEmpty(address));
        dest.writeString(StringUtils.nullToEmpty(city));
        dest.writeString(StringUtils.nullToEmpty(state));
        dest.writeString(StringUtils.nullToEmpty(zipCode));
        dest.writeString(StringUtils.nullToEmpty(phone));
        dest.writeString(StringUtils.nullToEmpty(email));
        // Each Transaction is written through its own writeToParcel. This must stay in step with
        // the readList call in the constructor.
        dest.writeList(transactions);
        dest.writeString(StringUtils.nullToEmpty(total));

        dest.writeStringList(references);
    }
}
