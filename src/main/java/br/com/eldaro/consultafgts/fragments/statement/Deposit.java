/*
 * Holds one deposit query result: the user, a message line and the mapped FGTS accounts. It
 * carries them across Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must keep the same order: user, message, accounts.
 */
package br.com.eldaro.consultafgts.fragments.statement;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import br.com.eldaro.util.StringUtils;

/**
 * Classe que representa uma solicitação depósito de FGTS
 */
public class Deposit implements Parcelable {

     /*
       ATRIBUTOS
    */
    private UserName user;
    /**
     * DepositMapper fills this with the formatted sum of the mapped account balances.
     */
    private String message;
    private List<FgtsAccount> accounts;

    /*
         MÉTODOS
    */
    public Deposit() {
    }

    public static final Creator<Deposit> CREATOR = new Creator<Deposit>() {

        @Override
        public Deposit createFromParcel(Parcel source) {
            return new Deposit(source);
        }

        @Override
        public Deposit[] newArray(int size) {
            return new Deposit[size];
        }
    };

    protected Deposit(Parcel source) {
        // Read with UserName's class loader, pairing with writeParcelable in writeToParcel.
        this.user = source.readParcelable(UserName.class.getClassLoader());
        this.message = source.readString();
        // A fresh list is created first because readList adds into an existing list rather than
        // returning one.
        this.accounts = new ArrayList<>();
        source.readList(this.accounts, FgtsAccount.class.getClassLoader());
    }

    public UserName getUser() {
        return this.user;
    }

    public void setUser(UserName user) {
        this.user = user;
    }

    public void setAccounts(List<FgtsAccount> accounts) {
        this.accounts = accounts;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }

    public List<FgtsAccount> getAccounts() {
        return this.accounts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(user, flags);
        dest.writeString(StringUtils.nullToEmpty(message));

        if (accounts != null) dest.writeList(accounts);
    }
}
