package br.com.eldaro.consultafgts.fragments.balance.model;

/**
 * Plain holder for one report's fields. Every value, the date included, is kept as a String and
 * stays null until its setter is called.
 */
public class BalanceReport {
    private String owner;
    private String bank;
    private String agency;
    private String accountNumber;
    private String status;
    private String date;

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getAgency() {
        return agency;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
