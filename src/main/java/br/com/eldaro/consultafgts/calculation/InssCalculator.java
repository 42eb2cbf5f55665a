package br.com.eldaro.consultafgts.calculation;

/**
 * Tabela de Contribuição Mensal - Empregado
 */
public class InssCalculator {

	// -1 marks salaries above the ceiling, which pay a fixed discount
	public static double inssRate(double salary) {
		// Brackets are checked in ascending order, so each bound is the inclusive top of its band.
		// Example: 2000 gives 9.
		return salary <= 1247.70 ? 8
				: salary <= 2079.50 ? 9 : salary <= 4159.00 ? 11 : salary > 4159 ? -1 : 0;
	}

	/**
	 * A salary above 4159 pays the fixed 457.49. Any other salary pays salary times rate over 100.
	 * Example: 2000 gives 180.
	 */
	public static double inssDiscount(double salary) {
		double discount = 0.0;

		double rate = inssRate(salary);
		// A rate of 0 leaves the discount at 0.
		if(rate > 0)
			discount = Percentage.percentOf(salary, rate);
		else if(rate < 0)
			discount = 457.49;

		return discount;
	}

}
