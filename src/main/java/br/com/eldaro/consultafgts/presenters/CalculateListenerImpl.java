/*
 * Turns salary input into a formatted report for the calculate view. A SalaryCalculator built from
 * the gross salary and the number of dependents supplies the net salary and the INSS and IRRF
 * amounts. Each figure is formatted as currency before the report is handed to the view.
 */
package br.com.eldaro.consultafgts.presenters;

import android.support.annotation.NonNull;

import br.com.eldaro.consultafgts.fragments.balance.model.BalanceData;
import br.com.eldaro.consultafgts.fragments.balance.model.BalanceReport;
import br.com.eldaro.consultafgts.helpers.Formats.CurrencyFormat;
import br.com.eldaro.consultafgts.calculation.SalaryCalculator;
import br.com.eldaro.consultafgts.mvp.CalculateContract;

/**
 * Default Calculate Listener
 */

public class CalculateListenerImpl implements CalculateContract.CalculateListener {

    private final CalculateContract.CalculateView view;

    public CalculateListenerImpl(CalculateContract.CalculateView view) {
        this.view = view;
    }

    @Override
    public void onCalculate(@NonNull BalanceData balanceData) {

        SalaryCalculator calculator = new SalaryCalculator(
                balanceData.getGrossSalary(),
                balanceData.getDependents());

        BalanceReport report = new BalanceReport();
        // The total is the net salary plus the bonus minus the deduction. For example, a net
        // salary of 3000.00 with a bonus of 200.00 and a deduction of 50.00 gives 3150.00.
        double total = calculator.netSalary() + balanceData.getBonus() - balanceData.getDeduction();

        report.setGrossSalary(CurrencyFormat.formatCurrency(balanceData.getGrossSalary()));
        report.setBonus(CurrencyFormat.formatCurrency(balanceData.getBonus()));
        report.setDeduction(CurrencyFormat.formatCurrency(balanceData.getDeduction()));
        report.setInss(CurrencyFormat.formatCurrency(calculator.inssDiscount()));
        report.setIrrf(CurrencyFormat.formatCurrency(calculator.irrfTax()));
        report.setTotal(CurrencyFormat.formatCurrency(total));

        // The view receives the finished report synchronously, on the thread that called
        // onCalculate.
        view.showResult(report);
    }
}
