package br.com.eldaro.consultafgts.calculation;

/**
 * Tabela de Cálculo Mensal - Imposto de Renda Retido na Fonte
 */
public class IrrfCalculator {

	static public float dependentDeduction = 189.36f;

	/**
	 * The bounds must stay in step with irrfDeduction, because irrfTax pairs a rate with the
	 * deduction for the same band. Each bound is inclusive.
	 */
	public static double irrfRate(double value) {
		double rate = 0;

		if (value <= 1903.98) {
			rate = 0;
		} else if (value <= 2826.65) {
			rate = 7.5;
		} else if (value <= 3751.05) {
			rate = 15;
		} else if (value <= 4664.68) {
			rate = 22.5;
		} else
			if(value >= 4664.68) {
			rate = 27.5;
		}
		return rate;
	}

	// Tax over the salary after the INSS discount and the deduction per dependent
	public static double irrfTax(double salary, int dependents) {
		// Example: 3000 and no dependents gives 3000 - 330 INSS = 2670. With 2 dependents it is
		// 2670 - 378.72.
		double baseSalary = (salary - InssCalculator.inssDiscount(salary)) - (dependentDeduction * dependents);
		// Example: 2670 * 7.5 / 100 - 142.8 = 57.45. Math.abs keeps the result non-negative.
		return Math.abs(((baseSalary * irrfRate(baseSalary)) / 100) - irrfDeduction(baseSalary));
	}

	/**
	 * Fixed amount subtracted from the band's tax. The bounds match irrfRate.
	 */
	public static double irrfDeduction(double value) {
		double deduction = 0;

		if (value <= 1903.98) {
			deduction = 0;
		} else if (value <= 2826.65) {
			deduction = 142.8;
		} else if (value <= 3751.05) {
			deduction = 354.8;
		} else if (value <= 4664.68) {
			deduction = 636.13;
		} else if(value >= 4664.68) {
			deduction = 869.36;
		}
		return deduction;

	}
}
