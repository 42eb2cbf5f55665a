package br.com.eldaro.consultafgts.fragments.balance.model;

/**
 * Holder for the dependents count and three amounts. Each setter stores its value as given.
 */
public class BalanceData {
    private int dependents;
    private double bonus;
    private double deduction;
    private double grossSalary;

    public int getDependents() {
        return this.dependents;
    }

    public void setBonus(double bonus) {
        this.bonus = bonus;
    }

    public void setDependents(int dependents) {
        this.dependents = dependents;
    }

    public double getBonus() {
        return this.bonus;
    }

    public void setDeduction(double deduction) {
        this.deduction = deduction;
    }

    public double getDeduction() {
        return this.deduction;
    }

    /**
     * Stored as given; nothing in this class works it out from bonus and deduction.
     */
    public void setGrossSalary(double grossSalary) {
        this.grossSalary = grossSalary;
    }

    public double getGrossSalary() {
        return this.grossSalary;
    }
}
