/*
 * Keeps an EditText showing a pt-BR currency amount as the user types. The constructor registers
 * this watcher and sets "0", which passes through onTextChanged and shows a formatted zero. Each
 * later edit turns the text back into digits and formats them again as cents. The ignoreChange
 * flag skips the change raised by the watcher's own setText. The static helpers also work alone,
 * and parseCurrency reads a formatted string back into a double.
 */
package br.com.eldaro.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Reformats the field on each edit, reading its digits as cents in reais (pt-BR), the money that
 * stripFormatting reads back.
 */
public class CurrencyTextWatcher implements TextWatcher {

    /**
     * Shared by all watchers and helpers. It formats with the pt-BR currency symbol and a comma
     * decimal separator.
     */
    private static NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));

    private EditText editText;
    /**
     * Set just before setText and cleared by the callback it causes, so each user edit reformats
     * exactly once.
     */
    private boolean ignoreChange = false;

    public CurrencyTextWatcher(EditText editText) {
        this.editText = editText;
        this.editText.addTextChangedListener(this);
        this.editText.setText("0");
    }

    /**
     * Reads text as cents: "1234" becomes 12.34, then "R$ 12,34". Unparsable text yields "".
     */
    public static String formatCurrency(String text) {
        String ret = "";
        try {
            double parsed = Double.parseDouble(text);
            double cents = (parsed / 100);
            ret = currencyFormat.format(cents);
        } catch (NumberFormatException e) {
            Logger.error(e.getMessage(), e);
        }
        return ret;
    }

    public static void attach(EditText editText) {
        new CurrencyTextWatcher(editText);
    }

    /**
     * Drops every 'R', '$', ',', '.' and whitespace, U+00A0 included: "R$ 12,34" becomes "1234".
     */
    public static String stripFormatting(String currency) {
        String out = "";
        try {
            // A null input throws inside the try and yields "".
            out = currency.replaceAll("[R$\\s\u00a0]", "").replaceAll("[,]", "").replaceAll("[.]", "");
        } catch (Exception e) {
        }
        return out;
    }

    public static double parseCurrency(String currency) {
        double out = 0;
        try {
            // The "0" prefix makes empty text parse as 0. For example, "R$ 12,34" becomes "0R$
            // 12,34", then "01234", then 1234, and finally 12.34. Any failure, including null
            // input, returns 0.
            out = Double.parseDouble(stripFormatting("0" + currency));
            out = out / 100;
        } catch (Exception e) {
        }
        return out;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Skip the change caused by our own setText below
        if (ignoreChange) {
            ignoreChange = false;
            return;
        }

        ignoreChange = true;

        String text = s.toString();
        boolean hasCurrencyFormatting = false;

        // For example, typing 5 after "R$ 0,00" gives "R$ 0,005", which has both a symbol and a
        // separator. It is stripped to "0005", read as 0.05 and shown as "R$ 0,05".
        if (text.indexOf("R$") > -1 || text.indexOf("$") > -1) {
            if (text.indexOf(".") > -1 || text.indexOf(",") > -1) {
                hasCurrencyFormatting = true;
            }
        }

        // Text without that formatting, such as the constructor's "0", goes to formatCurrency
        // unchanged.
        String str = hasCurrencyFormatting ? stripFormatting(text) : text;
        String cash = formatCurrency(str);

        this.editText.setText(cash);
        // Puts the caret after the last character so further typing appends digits.
        this.editText.setSelection(this.editText.getText().length());
    }

}
