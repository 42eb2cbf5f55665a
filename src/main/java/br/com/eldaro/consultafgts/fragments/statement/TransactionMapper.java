/*
 * Converts one repository transaction into a display Transaction. It keeps the raw current and
 * total value strings and parses the current value into the numeric value that the sign filter in
 * matches uses; null maps to null.
 */
package br.com.eldaro.consultafgts.fragments.statement;

import br.com.eldaro.consultafgts.helpers.Formats;

public class TransactionMapper {

    public static Transaction map(br.com.eldaro.consultafgts.repository.model.Transaction response) {
        if (response == null) {
            return null;
        }

        Transaction tr = new Transaction();
        tr.setAmountText(response.getCurrentValue());
        tr.setDate(response.getDate());
        tr.setDescription(response.getDescription());
        tr.setTotalText(response.getTotalValue());
        tr.setValue(Formats.DecimalParser.parseNumber(response.getCurrentValue()));
        return tr;
    }
}
