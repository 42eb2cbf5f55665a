package br.com.eldaro.consultafgts.fragments.balance.model;

/**
 * Holder for a count and three amounts. Each setter stores its value as given.
 */
public class BalanceData {
    private int count;
    private double credit;
    private double debit;
    private double total;

    public int getCount() {
        return this.count;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getCredit() {
        return this.credit;
    }

    public void setDebit(double debits) {
        this.debit = debits;
    }

    public double getDebit() {
        return this.debit;
    }

    /**
     * Total is stored as given; nothing in this class works it out from credit and debit.
     */
    public void setTotal(double total) {
        this.total = total;
    }

    public double getTotal() {
        return this.total;
    }
}
