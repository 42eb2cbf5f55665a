/*
 * Groups pt-BR formatting and parsing helpers around the shared PT_BR locale: currency through
 * NumberFormat's currency instance, plain decimals through its number instance, and dd/MM/yyyy
 * dates through SimpleDateFormat. The parsers return 0 or null instead of throwing. Each call
 * makes its own formatter, so no formatter state is shared between threads.
 */
package br.com.eldaro.consultafgts.helpers;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Brazilian Portuguese formats: money as "R$ 1.234,56", numbers as "-1.234,56", dates as dd/MM/yyyy.
 */
public class Formats {

    public static final Locale PT_BR = new Locale("pt", "BR");

    public static class CurrencyFormat {

        /**
         * 1234.56 gives "R$ 1.234,56", with a plain space after "R$".
         */
        public static String formatCurrency(double value) {
            return NumberFormat.getCurrencyInstance(PT_BR).format(value).replace('\u00a0', ' ');
        }

        /**
         * Reads "R$ 1.234,56", "-R$ 1.234,56" or "1.234,56"; null or empty gives 0.
         */
        public static double parseCurrency(String value) {
            if (value == null) {
                return 0;
            }
            // Removing "R$" and every space or no-break space turns "-R$ 1.234,56" into
            // "-1.234,56", which parseNumber reads as -1234.56.
            return DecimalParser.parseNumber(value.replace("R$", "").replaceAll("[\\s\u00a0]", ""));
        }
    }

    public static class DateFormats {

        /**
         * Reads dd/MM/yyyy; null when the text is not such a date.
         */
        public static Date parseDate(String value) {
            try {
                // SimpleDateFormat is lenient by default, so an out-of-range date such as
                // 31/02/2020 rolls over to 02/03/2020 instead of failing.
                return new SimpleDateFormat("dd/MM/yyyy", PT_BR).parse(value);
            } catch (ParseException e) {
                return null;
            }
        }

        /**
         * Writes dd/MM/yyyy; an empty text for null.
         */
        public static String formatDate(Date date) {
            return date == null ? "" : new SimpleDateFormat("dd/MM/yyyy", PT_BR).format(date);
        }
    }

    public static class DecimalParser {

        /**
         * "-1.234,56" gives -1234.56; null, empty or unreadable text gives 0.
         */
        public static double parseNumber(String value) {
            if (value == null || value.trim().isEmpty()) {
                return 0;
            }
            try {
                // parse reads the longest valid start of the text, so "12,5abc" gives 12.5 rather
                // than 0.
                return NumberFormat.getNumberInstance(PT_BR).parse(value.trim()).doubleValue();
            } catch (ParseException e) {
                return 0;
            }
        }
    }
}
