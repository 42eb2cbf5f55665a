package br.com.eldaro.consultafgts.fragments.balance.model;

/**
 * Plain holder for one report's fields. Every value, the total included, is kept as a String and
 * stays null until its setter is called.
 */
public class BalanceReport {
    private String grossSalary;
    private String bonus;
    private String deduction;
    private String inss;
    private String irrf;
    private String total;

    public String getGrossSalary() {
        return grossSalary;
    }

    public void setGrossSalary(String grossSalary) {
        this.grossSalary = grossSalary;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getDeduction() {
        return deduction;
    }

    public void setDeduction(String deduction) {
        this.deduction = deduction;
    }

    public String getInss() {
        return inss;
    }

    public void setInss(String inss) {
        this.inss = inss;
    }

    public String getIrrf() {
        return irrf;
    }

    public void setIrrf(String irrf) {
        this.irrf = irrf;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
