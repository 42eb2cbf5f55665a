package br.com.eldaro.consultafgts.calculation;

public class Percentage {

	/**
	 * Get a percentage of the total
	 *
	 * @param value The base value (total)
	 * @param percent Percentage amount
	 *
	 * @return Percentage amount with percentage
	 * */
	public static double percentOf(double value, double percent){
		return (value * percent) / 100;
	}
}
