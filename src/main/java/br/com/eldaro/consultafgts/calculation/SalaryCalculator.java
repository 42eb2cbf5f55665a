/*
 * Keeps a gross salary and a dependent count, and gets net pay by taking the INSS discount and the
 * IRRF tax, both worked out from the gross salary, off that salary.
 */
package br.com.eldaro.consultafgts.calculation;

public class SalaryCalculator {

	private double grossSalary;

	private int dependents;


	public SalaryCalculator(double grossSalary, int dependents) {
		this.grossSalary = grossSalary;
		this.dependents = dependents;
	}

	public double netSalary(){
		return this.grossSalary - inssDiscount() - irrfTax();
	}

	public double inssDiscount(){
		return InssCalculator.inssDiscount(this.grossSalary);
	}

	public double irrfTax(){
		return IrrfCalculator.irrfTax(this.grossSalary, this.dependents);
	}

}
