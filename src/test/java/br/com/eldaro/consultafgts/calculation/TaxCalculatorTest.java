/*
 * Checks INSS discounts and IRRF rates and deductions at each band top and one cent above it, then
 * runs two full IRRF computations.
 */
package br.com.eldaro.consultafgts.calculation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** INSS and IRRF at the inclusive tops of their bands and just above them. */
public class TaxCalculatorTest {

    @Test
    public void inssAndIrrfAtTheirBracketEdges() {
        // Each expected value is one rate applied to the whole salary: 1247.70 x 8% = 99.82,
        // 1247.71 x 9% = 112.29 and 2079.51 x 11% = 228.75, and above 4159.00 the discount stays
        // at 457.49.
        assertEquals(99.82, InssCalculator.inssDiscount(1247.70), 0.01);
        assertEquals(112.29, InssCalculator.inssDiscount(1247.71), 0.01);
        assertEquals(187.16, InssCalculator.inssDiscount(2079.50), 0.01);
        assertEquals(228.75, InssCalculator.inssDiscount(2079.51), 0.01);
        assertEquals(457.49, InssCalculator.inssDiscount(4159.00), 0.01);
        assertEquals(457.49, InssCalculator.inssDiscount(10000), 0.001);

        // Each row holds a salary, the expected rate in percent and the expected deduction,
        // compared exactly with a delta of 0.
        double[][] edges = {
                {1903.98, 0, 0}, {1903.99, 7.5, 142.8}, {2826.65, 7.5, 142.8}, {2826.66, 15, 354.8},
                {3751.05, 15, 354.8}, {3751.06, 22.5, 636.13}, {4664.68, 22.5, 636.13}, {4664.69, 27.5, 869.36}};
        for (double[] edge : edges) {
            assertEquals(String.valueOf(edge[0]), edge[1], IrrfCalculator.irrfRate(edge[0]), 0);
            assertEquals(String.valueOf(edge[0]), edge[2], IrrfCalculator.irrfDeduction(edge[0]), 0);
        }
        // 3000 - 330 INSS - 2 x 189.36 = 2291.28, taxed at 7.5% less 142.80.
        assertEquals(29.05, IrrfCalculator.irrfTax(3000, 2), 0.01);
        // 2000 - 180 INSS = 1820 is exempt.
        assertEquals(0, IrrfCalculator.irrfTax(2000, 0), 0);
    }
}
